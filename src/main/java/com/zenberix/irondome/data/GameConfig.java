package com.zenberix.irondome.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase para la carga y almacenamiento de las preferencias
 * del usuario en el juego
 * 
 */
public final class GameConfig
{
	//Clave para el mejor puntaje
	private static final String KEY_BEST_SCORE = "BestScore";
	
	public static void load(Context pContext)
	{
		SharedPreferences sharedPreferences = pContext.getSharedPreferences(GameConst.FILE_NAME, 0);
		
		// Cargando el mejor puntaje
		User.BestScore = sharedPreferences.getInt(KEY_BEST_SCORE, User.BestScore);
	}
	
	public static void save(Context pContext)
	{
		SharedPreferences sharedPreferences = pContext.getSharedPreferences(GameConst.FILE_NAME, 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		// Guardando el mejor puntaje
		editor.putInt( KEY_BEST_SCORE, User.BestScore );
		editor.commit();
	}

	/**
	 * Atributos que contienen las preferencias del usuario
	 *
	 */
	public static final class User
	{
		public static int BestScore = 0;
	}
}
