/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package com.prisania.lpnativelib.homepage.adapter;

public class ResItemAdapter {
}
