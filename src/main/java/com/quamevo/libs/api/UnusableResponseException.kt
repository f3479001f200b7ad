/*
 * Plain Exception subclass that carries only a message and adds no fields.
 */
package com.quamevo.libs.api

class UnusableResponseException(message: String) : Exception(message)
