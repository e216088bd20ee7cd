/*
 * Declares an empty AndroidX ViewModel with no state or behavior.
 */
package com.ixvilia.geci.net.model

import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel() {

}
