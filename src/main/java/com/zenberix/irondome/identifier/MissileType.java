package com.zenberix.irondome.identifier;

/**
 * Enum para identificar los tipos de misiles
 * 
 */
public enum MissileType
{
	ATTACK, DEFENSE, AIRPLANE_DEFENSE, AIRPLANE_ATTACK ;
}
