// Common-library stand-in: base class of the app's view models
package com.yzytmac.commonlib

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
