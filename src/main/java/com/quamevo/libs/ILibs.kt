/*
 * Interface with no members of its own. It nests SdkSplashResult, the empty type passed to
 * AdProvider.showSplash's success callback.
 */
package com.quamevo.libs

interface ILibs {
    // What a splash ad reports to its caller.
    class SdkSplashResult
}
