// Stand-in for the Konfetti library (konfetti-xml's view and konfetti-core's Party, Position and
// Emitter): the registry serves the view's package but not the core it needs. A party bursts
// coloured pieces from its position; they fall and fade for two seconds.
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import kotlin.random.Random

class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private class Piece(var x: Float, var y: Float, val dx: Float, var dy: Float, val color: Int)

    private val pieces = ArrayList<Piece>()
    private val paint = Paint()
    private var startTime = 0L
    private val colors = intArrayOf(Color.YELLOW, Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA)

    fun start(party: Party) {
        val position = party.position as Position.Relative
        repeat(party.emitter.maxParticles) {
            pieces.add(Piece((position.x * width).toFloat(), (position.y * height).toFloat(),
                Random.nextFloat() * 16 - 8, -Random.nextFloat() * 12, colors[it % colors.size]))
        }
        startTime = SystemClock.uptimeMillis()
        invalidate()
    }

    fun isActive() = pieces.isNotEmpty()

    override fun onDraw(canvas: Canvas) {
        val age = SystemClock.uptimeMillis() - startTime
        if (age > 2000) pieces.clear()
        for (piece in pieces) {
            piece.x += piece.dx
            piece.y += piece.dy
            piece.dy += 0.5f
            paint.color = piece.color
            paint.alpha = (255 * (1 - age / 2000f)).toInt().coerceIn(0, 255)
            canvas.drawRect(piece.x, piece.y, piece.x + 12, piece.y + 6, paint)
        }
        if (pieces.isNotEmpty()) postInvalidateOnAnimation()
    }
}
