// Stand-in for konfetti-core (see nl/dionsegijn/konfetti/xml/KonfettiView.kt).
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit) {
    /** Emits [amount] pieces in all. */
    fun max(amount: Int) = EmitterConfig(this, amount)
}

class EmitterConfig(val emitter: Emitter, val maxParticles: Int)
