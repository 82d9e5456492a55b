package renderer

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player model with a 64x64 skin (OpenGL ES 2): head, body, arms and legs as boxes
 * whose faces take their pixels from the skin's box layout. The model turns by itself until it is
 * paused; angleX and angleY turn it by hand. isSupported is false on a device without ES 2, which
 * then shows only the cleared surface.
 */
class CubeRenderer(
    context: Context,
    bitmap: Bitmap,
    private val isSupported: Boolean
) : GLSurfaceView.Renderer {

    var angleX = 0f
    var angleY = 0f

    @Volatile
    private var paused = false

    /** The skin waiting to go into the texture; taken on the GL thread. */
    @Volatile
    private var pendingBitmap: Bitmap? = bitmap
    private var skin: Bitmap? = null

    private val vertices: FloatBuffer = buildModel()
    private val vertexCount = vertices.capacity() / 5
    private var program = 0
    private val texture = IntArray(1)
    private val projection = FloatArray(16)
    private val mvp = FloatArray(16)
    private val model = FloatArray(16)

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap != null) pendingBitmap = bitmap
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        GLES20.glGenTextures(1, texture, 0)
        // A new context has lost the old texture: the current skin goes in again.
        if (pendingBitmap == null) pendingBitmap = skin
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        Matrix.perspectiveM(projection, 0, 45f, width.toFloat() / height.coerceAtLeast(1), 1f, 200f)
    }

    override fun onDrawFrame(gl: GL10?) {
        pendingBitmap?.let { uploadTexture(it) }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
        if (!isSupported || skin == null) return
        if (!paused) angleY += 1f

        Matrix.setIdentityM(model, 0)
        Matrix.translateM(model, 0, 0f, 0f, -75f)
        Matrix.rotateM(model, 0, angleX, 1f, 0f, 0f)
        Matrix.rotateM(model, 0, angleY, 0f, 1f, 0f)
        // The model stands from y 0 to 32: its middle goes to the centre of the view.
        Matrix.translateM(model, 0, 0f, -16f, 0f)
        Matrix.multiplyMM(mvp, 0, projection, 0, model, 0)

        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        vertices.position(0)
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(position)
        vertices.position(3)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount)
    }

    private fun uploadTexture(bitmap: Bitmap) {
        pendingBitmap = null
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0])
        // Nearest keeps the skin's pixels sharp.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        skin = bitmap
    }

    private fun shader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        private const val VERTEX_SHADER = "uniform mat4 uMvp;" +
            "attribute vec4 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;" +
            "void main() { gl_Position = uMvp * aPosition; vTexCoord = aTexCoord; }"
        private const val FRAGMENT_SHADER = "precision mediump float;" +
            "uniform sampler2D uTexture; varying vec2 vTexCoord;" +
            "void main() { vec4 c = texture2D(uTexture, vTexCoord); if (c.a < 0.5) discard; gl_FragColor = c; }"

        /**
         * Each part: its corner (x, y, z), its size (w, h, d) and the corner (u, v) of its boxes in
         * the skin, in pixels.
         */
        private val PARTS = arrayOf(
            intArrayOf(-4, 24, -4, 8, 8, 8, 0, 0),     // head
            intArrayOf(-4, 12, -2, 8, 12, 4, 16, 16),  // body
            intArrayOf(-8, 12, -2, 4, 12, 4, 40, 16),  // right arm
            intArrayOf(4, 12, -2, 4, 12, 4, 32, 48),   // left arm
            intArrayOf(-4, 0, -2, 4, 12, 4, 0, 16),    // right leg
            intArrayOf(0, 0, -2, 4, 12, 4, 16, 48)     // left leg
        )

        /** Six faces a part, two triangles a face, each vertex x, y, z, u, v. */
        private fun buildModel(): FloatBuffer {
            val data = ArrayList<Float>()
            for (p in PARTS) {
                val (x, y, z) = Triple(p[0].toFloat(), p[1].toFloat(), p[2].toFloat())
                val (w, h, d) = Triple(p[3].toFloat(), p[4].toFloat(), p[5].toFloat())
                val (u, v) = Pair(p[6].toFloat(), p[7].toFloat())
                // Each face: its four corners from top left, clockwise as seen from outside,
                // and its rectangle in the skin (left, top, width, height).
                face(data, floatArrayOf(x, y + h, z + d, x + w, y + h, z + d, x + w, y, z + d, x, y, z + d), u + d, v + d, w, h)            // front
                face(data, floatArrayOf(x + w, y + h, z, x, y + h, z, x, y, z, x + w, y, z), u + 2 * d + w, v + d, w, h)                   // back
                face(data, floatArrayOf(x + w, y + h, z + d, x + w, y + h, z, x + w, y, z, x + w, y, z + d), u + d + w, v + d, d, h)       // left side
                face(data, floatArrayOf(x, y + h, z, x, y + h, z + d, x, y, z + d, x, y, z), u, v + d, d, h)                               // right side
                face(data, floatArrayOf(x, y + h, z, x + w, y + h, z, x + w, y + h, z + d, x, y + h, z + d), u + d, v, w, d)               // top
                face(data, floatArrayOf(x, y, z + d, x + w, y, z + d, x + w, y, z, x, y, z), u + d + w, v, w, d)                           // bottom
            }
            val buffer = ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.put(data.toFloatArray()).position(0)
            return buffer
        }

        private fun face(data: MutableList<Float>, c: FloatArray, left: Float, top: Float, width: Float, height: Float) {
            val uv = floatArrayOf(left, top, left + width, top, left + width, top + height, left, top + height)
            for (i in intArrayOf(0, 1, 2, 0, 2, 3)) {
                data += listOf(c[i * 3], c[i * 3 + 1], c[i * 3 + 2], uv[i * 2] / 64f, uv[i * 2 + 1] / 64f)
            }
        }
    }
}
