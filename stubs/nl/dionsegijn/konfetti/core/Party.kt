// Stand-in for konfetti-core (see nl/dionsegijn/konfetti/xml/KonfettiView.kt).
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig

class Party(val emitter: EmitterConfig, val position: Position)

sealed class Position {
    /** A point as fractions of the view's width and height. */
    class Relative(val x: Double, val y: Double) : Position()
}
