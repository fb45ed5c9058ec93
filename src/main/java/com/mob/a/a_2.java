/*
 * Callback type that takes one record and returns a boolean.
 */
package com.mob.a;

public interface a_2 {
	boolean a(com.mob.tools.c.l record);
}
