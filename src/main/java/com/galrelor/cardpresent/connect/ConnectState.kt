package com.galrelor.cardpresent.connect

/**
 * States of a reader update while connecting: started (Idle), in progress, finished with an error or none.
 */
sealed interface ConnectState {
    enum class Idle : ConnectState { IDLE }
    class Progress(val progress: Float) : ConnectState
    class Failure(val error: Throwable?) : ConnectState
}
