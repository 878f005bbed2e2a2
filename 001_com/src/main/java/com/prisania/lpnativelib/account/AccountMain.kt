/*
 * Declares an empty class with no fields, methods or state.
 */
package com.prisania.lpnativelib.account

class AccountMain {
}
