package com.zenberix.irondome.object;

public interface IRemovableObject {
	// Interfaz marcadora de objetos eliminables
}
