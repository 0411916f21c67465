package com.zenberix.irondome.manager;

import android.content.Context;
import android.view.GestureDetector;

import com.zenberix.irondome.data.GameConfig;
import com.zenberix.irondome.data.GameConst;
import com.zenberix.irondome.factory.GameFactory;
import com.zenberix.irondome.handler.SpawningHandler;
import com.zenberix.irondome.identifier.MissileType;
import com.zenberix.irondome.object.GradMissile;
import com.zenberix.irondome.object.IRemovableObject;
import com.zenberix.irondome.object.Missile;
import com.zenberix.irondome.object.PowerBar;
import com.zenberix.irondome.scene.GameOverScene;
import com.zenberix.irondome.scene.GameScene;

import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;

/**
 * Clase para el manejo de las listas y otros recursos que se
 * utilizan en los objetos del juego
 * 
 */
public class GameManager
{
	//LISTAS
	private LinkedList<Missile> attackList = new LinkedList<Missile>();
	private LinkedList<Missile> defenseList = new LinkedList<Missile>();

	//HANDLER DE LANZAMIENTO
	private SpawningHandler missilSpawningHandler; 

	//INSTANCIA SINGLETON
	private static GameManager instance;

	//DETECTOR DE GESTOS
	private GestureDetector mGestureDetector;
	
	//BARRA DE POTENCIA
	private PowerBar powerBar;

	//OTRAS VARIABLES
	private int mLives = GameConst.LIFE_COUNT;
	private Scene mGameOver;
	private int mCurrentScore = 0;
	private int mBestScore;
	private Missile lastLaunchedMissil;
	private float mPower;
	private GameScene gameScene;
	private int mMissilesCount;
	private float[] initialPos;
	
	private GameManager()
	{
		//INICIALIZACION DE LA ESCENA DE GAME OVER Y EL MEJOR PUNTAJE
		mGameOver = new GameOverScene();
		mBestScore = GameConfig.User.BestScore;
	}
	
	public static GameManager getInstance()
	{
		if(instance == null)
		{
			instance = new GameManager();
		}
		return instance;
	}
	
	/**
	 * Metodo createMissilSpawningHandler: creacion del generador
	 * aleatorio de enemigos, segun el padre
	 * 
	 * @param pParent padre de la entidad
	 */
	public void createMissilSpawningHandler(Entity pParent)
	{
		this.gameScene = (GameScene) pParent;
		if(missilSpawningHandler == null)
		{
			missilSpawningHandler = new SpawningHandler(gameScene.getEntityParent());
		}
	}
	
	/**
	 * Metodo addEnemyMissileToList: para agregar un elemento a la
	 * lista de enemigos
	 *
	 * @param pMissil misil enemigo
	 */
	public void addEnemyMissilToList(Missile pMissil)
	{
		attackList.add(pMissil);
	}
	
	/**
	 * Metodo addDefenseMissilToList: para agregar un misil propio a la
	 * lista
	 *
	 * @param pMissil misil de defensa propio
	 */
	public void addDefenseMissilToList(Missile pMissil)
	{
		defenseList.add(pMissil);
	}
	
	/**
	 * Metodo removeEnemyMissilFromList: para eliminar un misil enemigo
	 * de la lista
	 *
	 * @param pMissil
	 */
	public void removeEnemyMissilFromList(Missile pMissil)
	{
		attackList.remove(pMissil);
	}
	
	/**
	 * Metodo removeDefenseMisssilFromList: para eliminar un misil propio
	 * de la lista
	 *
	 * @param pMissil
	 */
	public void removeDefenseMissilFromList(Missile pMissil)
	{
		defenseList.remove(pMissil);
	}
	
	/**
	 * Metodo getAttackList: obtener la lista de enemigos
	 *
	 * @return LinkedList<Missile> listaEnemigos
	 */
	public LinkedList<Missile> getAttackList()
	{
		return attackList;
	}
	
	/**
	 * Metodo getDefenseList: obtener la lista de misiles propios
	 *
	 * @return LinkedList<Missile> listaPropia
	 */
	public LinkedList<Missile> getDefenseList()
	{
		return defenseList;
	}
	
	/**
	 * Metodo createGestureDetector: crea un detector de gestos 
	 * necesario para la interaccion con el usuario
	 *
	 * @param pContext contexto de la aplicacion
	 * @param pGestureListener conjunto de listeners
	 */
	public void createGestureDetector(Context pContext, GestureDetector.OnGestureListener pGestureListener)
	{
		if(mGestureDetector == null)
		{
			mGestureDetector = new GestureDetector(pContext, pGestureListener);
		}
	}
	
	/**
	 * Metodo getGestureDetector: obtiene el detector de gestos
	 *
	 * @return mGestureDetector el detector de gestos
	 */
	public GestureDetector getGestureDetector()
	{
		return mGestureDetector;
	}
	
	/**
	 * Metodo setLives: establece la cantidad de vidas a 
	 * un valor determinado
	 *
	 * @param pLives nuevo numero de vidas
	 */
	public void setLives(int pLives)
	{
		mLives = pLives;
	}
	
	/**
	 * Metodo getLives: obtiene la cantidad de vidas del jugador
	 *
	 * @return mLives Numero de vidas
	 */
	public int getLives()
	{
		return mLives;
	}

	/**
	 * Metodo checkForAnyCollision: verifica si se ha o se va a
	 * producir alguna colision
	 */
	public void checkForAnyCollision()
	{
		//CLONES DE LAS LISTAS
		List<Missile> currentAttackList = (List<Missile>) attackList.clone();
		List<Missile> currentDefenseList = (List<Missile>) defenseList.clone();
		
		for(Missile attack : currentAttackList)
		{
			if(!attack.isVisible())
			{
				continue;
			}
			
			//EL MISIL CHOCO CONRA LA CIUDAD
			if(attack.getY() >= 668f)
			{
				//REPRODUCIR LA EXPLOSION
				ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_EXPLOSION).play();
				AnimatedSprite explosion = GameFactory.createCityExplosion();
				
				explosion.setPosition
				(attack.getX() + attack.getWidth()/2 - explosion.getWidth()/2,
						attack.getY() + attack.getHeight()/2 - explosion.getHeight()/2);
				
				gameScene.getEntityParent().attachChild(explosion);
				
				//MODIFICACION DE VALORES
				if(attack instanceof GradMissile)
				{
					mLives--;
					explosion.setScale(1.5f);
				}
				
				//DISMINUIR LAS VIDAS Y LIMITAR A 0 SI NECESARIO
				mLives--;
				if (mLives < 0)
				{
					mLives = 0;
				}
				setLives(mLives);
				
				attack.detachSelf();
				
				if(mLives == 0)
				{
					stopGame();
				}
				
				continue;
			}
			
			if(attack.getX() + attack.getWidth() < 0)
			{
				attack.detachSelf();
				continue;
			}
			
			for(Missile defense : currentDefenseList)
			{
				if(!defense.isVisible() || !defense.hasParent())
				{
					continue;
				}
				
				if(attack.hasParent() && attack.collidesWith(defense) && defense.isLaunched())
				{
					ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_COLLIDE).play();
					AnimatedSprite explosion = GameFactory.createCollisionExplosion();
					
					//TAMANIO DE LA EXPLOSION
					if(attack instanceof GradMissile)
					{
						explosion.setScale(1.5f);
					}
					
					explosion.setPosition
					((attack.getX() + attack.getWidth() + defense.getX())/2
							- explosion.getWidth()/2,
							(attack.getY() + attack.getHeight() + defense.getY())/2
							- explosion.getHeight()/2);
					
					gameScene.getEntityParent().attachChild(explosion);
					
					//ELIMINAR LOS MISILES
					attack.detachSelf();
					defense.detachSelf();
					
					addScore(GameConst.SCOREPOINTS_PER_MISSILE);
					
					continue;
				}
				
				if((defense.getY() >= 648f) && (defense.getX() > 512f))
				{
					ResourcesManager.getInstance().getSound(SoundsManager.SND_MISSIL_EXPLOSION).play();
					AnimatedSprite explosion = GameFactory.createCityExplosion();
					
					explosion.setPosition
					(defense.getX() + defense.getWidth()/2 - explosion.getWidth()/2,
							defense.getY() + defense.getHeight()/2 - explosion.getHeight()/2);
					
					gameScene.getEntityParent().attachChild(explosion);
					defense.detachSelf();
					
					addScore(GameConst.SCOREPOINTS_PER_MISSILE * 3);
					continue;
				}
				
				if( defense.getX() > GameConst.SCREEN_WIDTH || defense.getY() > GameConst.SCREEN_HEIGHT
						|| defense.getY() + defense.getHeight() < 0 )
				{
					defense.detachSelf();
					continue;
				}
			}
		}
	}
	
	/**
	 * Metodo getPowerBar: obtiene la barra de potencia
	 *
	 * @return powerBar Barra de potencia
	 */
	public PowerBar getPowerBar()
	{
		return powerBar;
	}
	
	/**
	 * Metodo stopGame: detiene el juego y prepara el reinicio
	 */
	public void stopGame()
	{
		if(mCurrentScore > mBestScore)
		{
			mBestScore = mCurrentScore;
			GameConfig.User.BestScore = mBestScore;
			GameConfig.save(ResourcesManager.getInstance().getContext());
		}
		
		gameScene.unregisterUpdateHandler(missilSpawningHandler);

		gameScene.setChildScene(mGameOver, false, true, true);
		ZoomCamera camera = (ZoomCamera)ResourcesManager.getInstance().getEngine().getCamera();
		camera.setZoomFactor(1.0f);
		camera.getHUD().setVisible(false);
	}
	
	/**
	 * Metodo restartGame: reinicio del juego
	 */
	public void restartGame()
	{		
		resetMissilesCount();
		
		List<Missile> currentAttackList = (List<Missile>) attackList.clone();
		List<Missile> currentDefenseList = (List<Missile>) defenseList.clone();
		
		mLives = GameConst.LIFE_COUNT;
		mCurrentScore = 0;
		
		//LIMPIEZA DE LA GRILLA: ELIMINANDO LOS ELEMENTOS DE LAS LISTAS
		for(Missile attack : currentAttackList)
		{
			attack.detachSelf();
		}

		for(Missile defense : currentDefenseList)
		{
			defense.detachSelf();
		}
		
		//LIMPIEZA DE LA LINEA DE PUNTOS
		clearPath();
		
		//LIMPIEZA DE LA CAPA DE ENTIDADES (el indice solo avanza si no se elimina el hijo)
		for(int i=0; i < gameScene.getEntityParent().getChildCount(); )
		{
			if(gameScene.getEntityParent().getChildByIndex(i) instanceof IRemovableObject)
			{
				gameScene.getEntityParent().getChildByIndex(i).detachSelf();
			}
			else
			{
				i++;
			}
		}
		
		//RECOLOCACION DEL WRAPPER
		prepareToStart(initialPos);
		
		//REINICIO DEL DOTLIST DE LA GRILLA
		gameScene.getWrapper().clearDotList();
		
		gameScene.getWrapper().setRotation(MathUtils.random(12, 90) * -1);
		
		missilSpawningHandler.reset();
		
		gameScene.registerUpdateHandler(missilSpawningHandler);
		
		//RESETEO DE PARAMETROS
		gameScene.clearChildScene();		
		ResourcesManager.getInstance().getEngine().setScene(gameScene);
		ZoomCamera camera = (ZoomCamera)ResourcesManager.getInstance().getEngine().getCamera();
		camera.getHUD().setVisible(true);
	}
	
	/**
	 * Metodo setPower: establece la potencia para los lanzamientos
	 *
	 * @param pPower nueva potencia
	 */
	public void setPower(float pPower)
	{
		mPower = pPower;
	}
	
	/**
	 * Metodo getPower: obtiene la potencia actual
	 *
	 * @return mPower potencia actual
	 */
	public float getPower()
	{
		return mPower;
	}
	
	/**
	 * Metodo addScore: agrega el puntaje cuando se destruye un misil
	 *
	 * @param pIncrement
	 */
	public void addScore(int pIncrement)
	{
		mCurrentScore += pIncrement ;
	}
	
	/**
	 * Metodo getCurrentScore: obtiene el puntaje actual
	 *
	 * @return mCurrentScore puntaje
	 */
	public int getCurrentScore()
	{
		return mCurrentScore;
	}
	
	/**
	 * Metodo getBestScore: obtiene el mejor puntaje
	 *
	 * @return mBestScore puntaje
	 */
	public int getBestScore()
	{
		return mBestScore;
	}

	/**
	 * Metodo prepareToStart: prepara el misil para ser lanzado
	 *
	 * @param initialPosition posicion incial del misil
	 */
	public void prepareToStart(float[] initialPosition)
	{
		Missile missile = GameFactory.createDefenseMissil(0,0);
		missile.setPosition(initialPosition[0], initialPosition[1]);
		initialPos = initialPosition;

		gameScene.getEntityParent().attachChild(missile);

	}
	
	/**
	 * Metodo addPathPoint: para los 'PathObject' (no implementado)
	 *
	 * @param x coordenada x del objeto
	 * @param y coordenada y del objeto
	 */
	public void addPathPoint(float x, float y)
	{
	}
	
	/**
	 * Metodo clearPath: para los 'PathObject' (no implementado)
	 */
	public void clearPath()
	{
	}
	
	/**
	 * Metodo showPath: para los 'PathObject' (no implementados)
	 */
	public void showPath()
	{		
	}

	/**
	 * Metodo setLastLaunchedMissil: establece el ultimo misil lanzado
	 *
	 * @param pMissil ultimo misil lanzado
	 */
	public void setLastLaunchedMissil(Missile pMissil)
	{
		lastLaunchedMissil = pMissil;
	}
	
	/**
	 * Metodo getLastLaunchedMissil: obtiene el ultimo misil lanzado
	 *
	 * @return lastLaunchedMissil ultimo misil lanzado
	 */
	public Missile getLastLaunchedMissil()
	{
		return lastLaunchedMissil;
	}
	
	/**
	 * Metodo freeResources: para liberar la memoria reservada para
	 * las entidades
	 */
	public void freeResources()
	{
		instance = null;
	}

	/**
	 * Metodo setPowerBarPositionAndSize: establece la posicion y el
	 * tamanio de la barra de potencia
	 *
	 * @param x coordenada inicial x
	 * @param y coordenada inicial y
	 * @param maxWidth maximo ancho para la barra
	 */
	public void setPowerBarPositionAndSize(float x, float y, float maxWidth)
	{
		powerBar = GameFactory.createPowerBar(x, y, maxWidth, 12);
	}
	
	/**
	 * Metodo getMissilesCount: obtiene el contador de misiles
	 *
	 * @return mMissilesCount contador
	 */
	public int getMissilesCount()
	{
		return mMissilesCount;
	}
	
	/**
	 * Metodo missileCreated: decremento cuando se crea un misil
	 * de defensa
	 */
	public void missileCreated()
	{
		mMissilesCount--;
	}
	
	/**
	 * Metodo resetMissilesCount: reinicio del contador de misiles
	 */
	public void resetMissilesCount()
	{
		mMissilesCount = GameConst.MISSILES_TO_RELOAD;
	}
	
	/**
	 * Metodo getLastDefenseMissile: obtiene el ultimo misil
	 * de defensa que queda en la lista
	 *
	 * @return el ultimo misil de defensa, o null si no hay ninguno
	 */
	public Missile getLastDefenseMissile()
	{
		for(int i=defenseList.size()-1; i>=0; i--)
		{
			if(defenseList.get(i).getType() == MissileType.DEFENSE)
			{
				return defenseList.get(i);
			}
		}
		return null;
	}
}
