package com.zenberix.irondome.data;

/**
 * Clase que almacena las constantes del juego
 *
 */
public final class GameConst
{
	//Constantes del juego
	public static final float SCREEN_WIDTH = 1024f;
	public static final float SCREEN_HEIGHT = 768f;
	
	//Constantes del usuario
	public static final int REQUEST_FACEBOOK_PERMISSION = 0x100;
	public static final String FILE_NAME = "gamePref";
	
	//Constantes para la generacion aleatoria de entidades
	public static final int AIRPLANE_PROBABILITY = 8;
	public static final int GRADMISSILE_PROBABILITY = 12;
	public static final float MAX_TIME_BETWEEN_LAUNCHS = 2.5f;
	public static final int LIFE_COUNT = 10;
	public static final float GRAVITY = 75;
	
	//Constantes para la entidad 'SUN'
	public static final int SUN_SIZE = 72;
	
	//Constantes para las entidades 'LAUNCHER' y 'WRAPPER'
	public static final float WRAPPER_WIDTH = 240f;
	public static final float WRAPPER_HEIGHT = 200f;
	public static final float TIME_BETWEEN_LAUNCH = 0.1f;	
	
	//Constantes para el jugador
	public static final int SCOREPOINTS_PER_MISSILE = 10;
	public static final int MISSILES_TO_RELOAD = 8;

	public static final int MIN_ZINDEX = 20;
	public static final int MID_ZINDEX = 50;
	public static final int MAX_ZINDEX = 100;
	
	//Rotacion inicial de los misiles
	public static final int MISSIL_INITIAL_ROTATION = -12;
	
	//Duraciones de las animaciones
	public static final float ANIM_DURATION = 0.1f;
	public static final float MISSIL_ROT_ANIM_DURATION = 0.4f;
}
