package com.zenberix.irondome.manager;

import android.content.Context;
import android.graphics.Color;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontLibrary;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Clase para la carga, manipulacion y destruccion de las fuentes
 * utilizadas en el juego

 */
public class FontsManager
{
	//CONSTANTES
	//Id base para las fuentes
	private static final int BASE_FNT = 256;
	//Identificador de las fuentes
	static final int TEXT_FNT = BASE_FNT + 3;
	static final int SCORE_FNT = BASE_FNT + 1;
	static final int SCOREBAR_FNT = BASE_FNT + 2;
	//INSTANCIA SINGLETON
	private static FontsManager instance;
	//LIBRERIA DE FUENTES
	private FontLibrary mLibrary = new FontLibrary(2);
	
	private FontsManager()
	{
	}
	
	public static FontsManager getInstance()
	{
		if(instance == null)
		{
			instance = new FontsManager();
		}
		return instance;
	}
	
	/**
	 * Metodo loadResources: para la carga de las fuentes usadas
	 */
	public boolean loadResources()
	{	
		boolean success = false;	
		//CARPETA DONDE SE ALMACENAN LAS FUENTES (BASE)
		FontFactory.setAssetBasePath("fnt/");		
		Context context = ResourcesManager.getInstance().getContext();
		FontManager fontManager = ResourcesManager.getInstance().getEngine().
				getFontManager();	
		//Creacion de 3 BitmapTextureAtlas para las fuentes
		BitmapTextureAtlas scoreFontTexture = new BitmapTextureAtlas
				(ResourcesManager.getInstance().getTextureManager(),
						256, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlas livesFontTexture = new BitmapTextureAtlas
				(ResourcesManager.getInstance().getTextureManager(),
						256, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlas textFontTexture = new BitmapTextureAtlas
				(ResourcesManager.getInstance().getTextureManager(),
						256, 256, TextureOptions.BILINEAR);		
		try
		{
			//Fuente para los puntos
			Font font = FontFactory.createFromAsset
					(fontManager, scoreFontTexture, context.getAssets(),
							"font.ttf", 30, true, Color.rgb(34, 84, 167));
			font.prepareLetters("0123456789".toCharArray());
			mLibrary.put( SCORE_FNT, font);
			mLibrary.get(SCORE_FNT).load();			
			//Fuente para las vidas
			font = FontFactory.createFromAsset
					(fontManager, livesFontTexture, context.getAssets(),
							"font.ttf", 28, true, 
							org.andengine.util.color.Color.BLACK_ABGR_PACKED_INT);
			font.prepareLetters("0123456789".toCharArray());
			mLibrary.put( SCOREBAR_FNT, font);
			mLibrary.get(SCOREBAR_FNT).load();			
			//Fuente para los textos
			font = FontFactory.createFromAsset
					(fontManager, textFontTexture, context.getAssets(),
							"font.ttf", 36, true, Color.rgb(255, 0, 0));
			mLibrary.put( TEXT_FNT, font);
			mLibrary.get(TEXT_FNT).load();			
			success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return success;
	}
	
	/**
	 * Metodo freeResources: para liberar la memoria reservada para las fuentes
	 */
	public boolean freeResources()
	{
		boolean success = false;		
		try
		{		
			mLibrary.get(SCORE_FNT).unload();
			mLibrary.get(SCOREBAR_FNT).unload();
			mLibrary.get(TEXT_FNT).unload();
			instance = null;
			success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
		return success;
	}
	
	/**
	 * Metodo getLibrary: obtiene la libreria de fuentes
	 *
	 * @return: libreria de fuentes
	 */
	public FontLibrary getLibrary()
	{
		return mLibrary;
	}
}
