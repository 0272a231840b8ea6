/*
 * An empty class with no fields or methods. It carries no data and has no behavior.
 */
package com.solnelix.lor.model;

public class Filler {
	
}
