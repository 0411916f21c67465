package com.zenberix.irondome.manager;

import android.content.Context;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Clase para la creacion, carga y destruccion de los recursos
 * utilizados en el juego (Singleton)
 * 
 */
public class ResourcesManager
{
	//INSTANCIA SINGLETON
	private static ResourcesManager instance;	    
	//MANAGERS ASOCIADOS
	private TexturesManager mTexturesManager;
	private FontsManager mFontsManager;
	private SoundsManager mSoundsManager;
	//ATRIBUTOS
	private Engine mEngine;
	private Context mContext;
	private float mCameraWidth;
	private float mCameraHeight;
	
	private ResourcesManager()
	{
		mTexturesManager = TexturesManager.getInstance();
		mFontsManager = FontsManager.getInstance();
		mSoundsManager = SoundsManager.getInstance();
	}
	
	public static ResourcesManager getInstance()
	{
		if ( instance == null )
		{
			instance = new ResourcesManager();
		}
		return instance;
	}
	
	/**
	 * Metodo setup: inicializacion de los atributos y carga de
	 * los recursos de los managers
	 * 
	 * @param pEngine: motor grafico
	 * @param pContext: contexto android
	 * @param pCameraWidth: ancho de camara
	 * @param pCameraHeight: alto de camara
	 */
	public void setup(Engine pEngine, Context pContext, float pCameraWidth, float pCameraHeight)
	{
		mEngine = pEngine;
		mContext = pContext;
		mCameraWidth = pCameraWidth;
		mCameraHeight = pCameraHeight;
		
		//CARGA DE RECURSOS
		mTexturesManager.loadResources();
		mFontsManager.loadResources();
		mSoundsManager.loadResources();		
	}
	
	/**
	 * Metodo getEngine: obtiene el motor grafico
	 * 
	 * @return: motor grafico
	 */
	public Engine getEngine()
	{
		return mEngine;
	}
	
	/**
	 * Metodo getContext: obtiene el contexto de aplicacion
	 * 
	 * @return: contexto de aplicacion Android
	 */
	public Context getContext()
	{
		return mContext;
	}
	
	/**
	 * Metodo getCameraWidth: obtiene el ancho de la camara
	 * 
	 * @return: ancho de camara
	 */
	public float getCameraWidth()
	{
		return mCameraWidth;
	}
	
	/**
	 * Metodo getCameraHeight: obtiene el alto de la camara
	 * 
	 * @return: alto de camara
	 */
	public float getCameraHeight()
	{
		return mCameraHeight;
	}	
	
	/**
	 * Metodo getVertexBufferObjectManager: para obtener el manejador
	 * de buffers de vertices para dibujado
	 * 
	 * @return VertexBufferObjectManager: manejador de buffers
	 */
	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mEngine.getVertexBufferObjectManager();
	}
	
	/**
	 * Metodo getTextureManager: obtiene el manager de texturas
	 * que maneja el motor
	 * 
	 * @return TextureManager: manager de texturas que usa el motor
	 */
	public TextureManager getTextureManager()
	{
		return mEngine.getTextureManager();
	}
	
	/**
	 * Metodo getTexture: obtiene una textura especifica
	 * 
	 * @param textureID: identificador de la textura
	 * @return TextureRegion: region de textura solicitada
	 */
	public TextureRegion getTexture(int textureID)
	{
		return getTexture(textureID, false);
	}
	
	/**
	 * Metodo getTexture: obtiene una textura especifica
	 * decidiendo si es una copia o no
	 * 
	 * @param textureID: identificador de la textura
	 * @param copy: variable booleana para saber si es una copia o no
	 * @return TextureRegion: region de textura solicitada si existe
	 */
	public TextureRegion getTexture(int textureID, boolean copy)
	{
		return (copy)?	
				mTexturesManager.getLibrary().get(textureID).deepCopy() :
				mTexturesManager.getLibrary().get(textureID);
	}
	
	/**
	 * Metodo getTiledTexture: obtiene una textura tileada
	 * 
	 * @param textureID: identificador de la textura tileada
	 * @return TextureRegion: region de textura solicitada si existe
	 */
	public TiledTextureRegion getTiledTexture(int textureID)
	{
		return getTiledTexture(textureID, false);
	}
	
	/**
	 * Metodo getTiledTexture: obtiene una textura tileada
	 * decidiendo si es una copia o no
	 * 
	 * @param textureID: identificador de la textura tileada
	 * @param copy: variable booleana para saber si es una copia o no
	 * @return TextureRegion: region de textura solicitada si existe
	 */
	public TiledTextureRegion getTiledTexture(int textureID, boolean copy)
	{
		return (copy)?	
				mTexturesManager.getLibrary().getTiled(textureID).deepCopy() :
					mTexturesManager.getLibrary().getTiled(textureID);
	}

	/**
	 * Metodo getSoundManager: obtiene el manager del motor para
	 * reproducir el audio
	 * 
	 * @return SoundManager: manager del engine para audio
	 */
	public SoundManager getSoundManager()
	{
		return mEngine.getSoundManager();
	}
	
	/**
	 * Metodo getScoreBarFont: obtiene la fuente para el puntaje de las vidas
	 * 
	 * @return Font: fuente para el puntaje de las vidas
	 */
	public Font getScoreBarFont()
	{
		return mFontsManager.getLibrary().get(FontsManager.SCOREBAR_FNT);
	}
	
	/**
	 * Metodo getPointsFont: obtiene la fuente para el puntaje actual
	 * 
	 * @return Font: fuente para el puntaje actual
	 */
	public Font getPointsFont()
	{
		return mFontsManager.getLibrary().get(FontsManager.SCORE_FNT);
	}
	
	/**
	 * Metodo getTextFont: obtiene la fuente para los textos en pantalla
	 * 
	 * @return Font: fuente para textos
	 */
	public Font getTextFont()
	{
		return mFontsManager.getLibrary().get(FontsManager.TEXT_FNT);
	}
	
	/**
	 * Metodo getSound: obtener un sonido especifico
	 *
	 * @param soundID identificador del sonido
	 * @return Sound sonido buscado
	 */
	public Sound getSound(int soundID)
	{
		return mSoundsManager.getLibrary().get(soundID);
	}

	
	/**
	 * Metodo freeResources: liberar los recursos utilizados en todos 
	 * los managers
	 */
	public void freeResources()
	{
		mFontsManager.freeResources();
		mTexturesManager.freeResources();
		mSoundsManager.freeResources();
		
		instance = null;
	}
	
}
