/*
 * Plain Exception subclass that carries only a message.
 */
package com.quamevo.libs.api

class AdLoadException(message: String) : Exception(message)
