package common

import androidx.lifecycle.MutableLiveData

/** A view model's state holder: written inside the view model, exposed as LiveData. */
open class StateLiveData<T> : MutableLiveData<T>()
