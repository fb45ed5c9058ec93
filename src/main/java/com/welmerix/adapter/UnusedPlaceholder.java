/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welmerix.adapter;

class UnusedPlaceholder {}
