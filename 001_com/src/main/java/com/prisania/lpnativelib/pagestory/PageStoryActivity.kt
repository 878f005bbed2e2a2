/*
 * Declares PageStoryActivity as a class with no members.
 */
package com.prisania.lpnativelib.pagestory

class PageStoryActivity
