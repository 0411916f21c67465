package com.zenberix.irondome.manager;

import android.content.Context;

import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundLibrary;
import org.andengine.audio.sound.SoundManager;

/**
 * Clase para la creacion, carga y destruccion de sonidos para
 * el juego

 */
public class SoundsManager
{
	//CONSTANTES
	private static final int BASE_SOUND  = 0x100;
	//SONIDOS
	public static final int SND_MISSIL_LAUNCH = BASE_SOUND + 1,
			SND_MISSIL_COLLIDE = BASE_SOUND + 2,
			SND_MISSIL_EXPLOSION = BASE_SOUND + 3,
			SND_RELOAD = BASE_SOUND + 4,
			SND_AIRPLANE = BASE_SOUND + 5 
			;
	//INSTANCIA SINGLETON  
	private static SoundsManager instance;
	//ATRIBUTOS
	private SoundLibrary mLibrary;
	
		
	private SoundsManager()
	{
		mLibrary = new SoundLibrary();
	}
	
	public static SoundsManager getInstance()
	{
		if(instance == null)
		{
			instance = new SoundsManager();
		}
		return instance;
	}
	
	/**
	 * Metodo loadResources: para cargar los sonidos al juego
	 */
	public boolean loadResources()
	{
		boolean success = false;		
		//CARPETA BASE DE SONIDOS
		SoundFactory.setAssetBasePath("snd/");
		Context context = ResourcesManager.getInstance().getContext();
		SoundManager soundManager = ResourcesManager.getInstance().getSoundManager();
		try
		{	
			//SONIDOS INDIVIDUALES
			mLibrary.put(SND_MISSIL_COLLIDE, SoundFactory.
					createSoundFromAsset(soundManager, context, "hit.ogg"));
			
			mLibrary.put(SND_MISSIL_LAUNCH, SoundFactory.
					createSoundFromAsset(soundManager, context, "launch.ogg"));
			
			mLibrary.put(SND_MISSIL_EXPLOSION, SoundFactory.
					createSoundFromAsset(soundManager, context, "explosion.mp3"));
			
			mLibrary.put(SND_RELOAD, SoundFactory.
					createSoundFromAsset(soundManager, context, "reload.wav"));
			
			mLibrary.put(SND_AIRPLANE, SoundFactory.
					createSoundFromAsset(soundManager, context, "airplane.wav"));
			
			success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Metodo freeResources: para la liberacion de la memoria reservada para los sonidos
	 */
	public boolean freeResources()
	{
		mLibrary.get(SND_MISSIL_COLLIDE).release();
		mLibrary.get(SND_MISSIL_LAUNCH).release();
		mLibrary.get(SND_MISSIL_EXPLOSION).release();
		mLibrary.get(SND_RELOAD).release();
		mLibrary.get(SND_AIRPLANE).release();
		instance = null;
		return true;
	}
	
	/**
	 * Metodo getLibrary: para obtener la libreria de sonidos
	 *
	 * @return libreria de sonidos
	 */
	public SoundLibrary getLibrary()
	{
		return mLibrary;
	}
}
