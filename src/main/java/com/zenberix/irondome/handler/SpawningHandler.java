package com.zenberix.irondome.handler;

import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.object.Missile;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;

/**
 * Clase para la generacion aleatoria de objetos en la escena
 * 
 */
public class SpawningHandler implements IUpdateHandler
{
	//TIEMPO
	private float time = GameConst.MAX_TIME_BETWEEN_LAUNCHS;
	//PADRE
	private Entity mParent;
		
	public SpawningHandler(Entity pParent)
	{
		mParent = pParent;
	}
	
	/**
	 * Metodo onUpdate: para crear misiles y aviones
	 */
	@Override
	public void onUpdate(float pSecondsElapsed)
	{
		time += pSecondsElapsed;
		
		if(time >= GameConst.MAX_TIME_BETWEEN_LAUNCHS)
		{
			time = 0f;
			
			//Posicion horizontal aleatoria del misil enemigo
			Missile missil = GameFactory.createAttackMissil
					(MathUtils.random(522f, 1014f), 618f);
					
			mParent.attachChild(missil);
			missil.launch();
			
			if(MathUtils.random(0, GameConst.AIRPLANE_PROBABILITY) == 0 )
			{
				Sprite airPlane = GameFactory.createGazaAirplane();
				mParent.attachChild(airPlane);				
			}
		}
	}

	/**
	 * Metodo reset: reinicio del tiempo
	 */
	@Override
	public void reset()
	{
		time = GameConst.MAX_TIME_BETWEEN_LAUNCHS;
	}
}
