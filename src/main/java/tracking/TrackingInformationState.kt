/*
 * Sealed set of states the tracking dialog renders. States without data are singleton objects,
 * each logging its construction once, on first access. Success carries the consent copy to show
 * and OptInError carries the failure.
 */
package tracking

import com.caldano.gritty.repository.models.TrackingConsentCopy
import logging.Tracer

sealed class TrackingInformationState {
  object InitState : TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }

  object LoadingState : TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }

  data class Success(val trackingConsentCopy: TrackingConsentCopy) :
      TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }

  /**
   * As a data class, two OptInError values are equal only when their Throwable instances are
   * equal.
   */
  data class OptInError(val error: Throwable) : TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }

  object OptInSuccessState : TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }

  object ErrorState : TrackingInformationState() {
    init {
      Tracer.DEFAULT.constructed()
    }
  }
}
