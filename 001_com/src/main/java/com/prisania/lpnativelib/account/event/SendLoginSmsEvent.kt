/*
 * Declares a class with no fields or methods of its own.
 */
package com.prisania.lpnativelib.account.event

class SendLoginSmsEvent {
}
