/*
 * Drives a libGDX 3D view of a world and a movable object, with on-screen buttons and touch input.
 * create builds the camera, lights, a button stage and an input chain in which the stage sees
 * touches first and ScreenController gets the rest. Each render frame draws the 8x8 renderable
 * grid, the object model parts, the overlay and one more renderable from worldRender, then frees
 * meshes that worldRender marks discarded. Camera buttons start a background coroutine chain that
 * posts camera steps to the render thread; object buttons call worldRender once on press and once
 * on release. startImport and resetWorld stop worldRender and free its meshes, and startImport
 * then passes a block position to builderRepository.
 */
package com.draleza.project.modelMap.view

import android.util.Log
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.InputProcessor
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.PerspectiveCamera
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.SpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.graphics.g3d.Environment
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelBatch
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.math.collision.BoundingBox
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable
import com.draleza.project.builder.repository.BuilderRepository
import com.draleza.project.modelMap.render.WorldRender
import injection.component.ActivityInjector
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Most fields are lateinit and set in create, so create must run before setupUi's listeners,
 * render, resize or any move method is used.
 */
class WorldAdapter : ApplicationAdapter() {

    /**
     * Assigned only from outside this class; disposeModels shuts it down and clears it.
     */
    var launcher: Launcher? = null
    private var spriteBatch: SpriteBatch? = null
    private lateinit var modelBatch: ModelBatch
    private var font: BitmapFont? = null
    lateinit var camera: PerspectiveCamera
    /**
     * centerX, height and centerZ come from worldRender in create: the camera starts at half the
     * view width and depth and at the full view height.
     */
    private var centerX = 0f
    private var height = 0f
    private var centerZ = 0f
    lateinit var lights: Environment
    lateinit var cameraController: CameraInputController
    lateinit var assets: AssetManager
    lateinit var worldRender: WorldRender

    @Inject
    lateinit var builderRepository: BuilderRepository
    private lateinit var screenController: ScreenController
    /**
     * Written by button listeners on the render thread and read by move-chain coroutines on
     * Dispatchers.Default.
     */
    @Volatile
    private var touching = false
    /**
     * Raised on every camera-button press; a chain keeps going only while its own id equals this
     * value, so a new press ends the previous chain.
     */
    @Volatile
    private var moveId = 0
    private var buttonsTexture: Texture? = null
    lateinit var stage: Stage
    /**
     * Distance along the last pick ray to the overlay's center, written by hitTest and read by
     * ScreenController.touchDragged to scale drag steps.
     */
    private var pickDistance = 0f
    private val TAG = WorldAdapter::class.java.simpleName
    /**
     * Runs move chains and import work off the render thread; dispose cancels it, which stops any
     * chain pass still pending.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Stays true until the asset manager reports loading done, so calculateSchem runs exactly
     * once.
     */
    private var firstFrame = true

    init {
        // Injection happens at construction, so builderRepository is set before create runs.
        ActivityInjector.Holder.getComponent().inject(this)
    }

    // Keeps moving every few milliseconds while a direction button is held.
    private fun move(direction: String) {
        // The pre-increment makes this new chain's id the only current one.
        moveChain(direction, ++moveId)
    }

    private fun moveChain(direction: String, id: Int) {
        // Each pass sleeps 5 ms, moves once on the render thread and launches the next pass. The
        // chain ends at the first pass that sees touching false or a newer press, and a pass
        // already past the check still makes one more step. All six camera buttons share
        // touching, so releasing any of them stops it.
        scope.launch {
            if (touching && id == moveId) {
                Thread.sleep(5)
                // The sleep runs on the background dispatcher, but the camera and worldRender are
                // only changed inside the posted runnable on the render thread.
                Gdx.app.postRunnable {
                    moveCamera(direction)
                    if (screenController.isTouching())
                        moveWorld(direction)
                }
                // This call only launches another coroutine and returns, so the stack does not
                // grow with the chain; the posted step may run after the next pass has begun
                // sleeping.
                moveChain(direction, id)
            }
        }
    }

    fun startImport() {
        // Setting stopped before disposeModels makes render return early, so no frame draws a mesh
        // while it is being freed.
        worldRender.setStopped(true)
        disposeModels()
        // The mesh teardown above runs on the caller's thread; only the position math and importAt
        // run on Dispatchers.Default.
        scope.launch {
            // Each axis adds the object's start, its moved offset rounded to a whole unit, and an
            // origin times 16; for example start X 10, moved X 2.6 and origin X 3 give 10 + 3 + 48
            // = 61.
            val startX =
                worldRender.getObjInWorld().schemObjStartX + worldRender.getObjInWorld().schemObjMovedX.roundToInt() + worldRender.getOriginX() * 16
            var startY =
                worldRender.getObjInWorld().schemObjStartY + worldRender.getObjInWorld().schemObjMovedY.roundToInt() + worldRender.getBaseY() * 16
            val startZ =
                worldRender.getObjInWorld().schemObjStartZ + worldRender.getObjInWorld().schemObjMovedZ.roundToInt() + worldRender.getOriginZ() * 16
            // The Y shift depends on surfaceLevel and flatWorld. Levels other than 0 or 64, and
            // level 64 on a flat world, leave Y unchanged; at level 64 ChunkMesh draws a world
            // that is not flat 7 sections lower than a flat one, which the shift takes back.
            if (worldRender.getFlatWorld() && worldRender.getSurfaceLevel() == 0) {
                startY += 49
            } else if (worldRender.getSurfaceLevel() == 0) {
                startY -= 15
            } else if (worldRender.getSurfaceLevel() == 64 && !worldRender.getFlatWorld()) {
                startY += 7 * 16
            }
            Log.d(TAG, "startX: $startX, startY: $startY, startZ: $startZ")
            // importAt is called from the background coroutine, not the render thread.
            builderRepository.importAt(startX, startY, startZ)
        }
    }

    /**
     * Same teardown as the start of startImport, without an import; render then returns early
     * while worldRender reports stopped.
     */
    fun resetWorld() {
        worldRender.setStopped(true)
        disposeModels()
    }

    /**
     * The stage and its buttons exist before the input multiplexer is set, screenController needs
     * this adapter, and the model file is queued before WorldRender is built.
     */
    override fun create() {
        spriteBatch = SpriteBatch()
        font = BitmapFont()
        modelBatch = ModelBatch()
        val width = Gdx.graphics.width.toFloat()
        val height = Gdx.graphics.height.toFloat()
        // Viewport is in pixels with a 67 degree field of view; resize updates it later.
        camera = PerspectiveCamera(67f, width, height)
        camera.near = 0.1f
        camera.far = 80f
        camera.update()
        cameraController = CameraInputController(camera)
        cameraController.degreesPerPixel = 0.1f
        lights = Environment()
        lights.set(
            ColorAttribute(
                ColorAttribute.AmbientLight,
                0.4f, 0.4f, 0.4f, 1f
            )
        )
        // The fog uses the same color values that render clears the screen with, so distant fogged
        // geometry blends into the background.
        lights.set(ColorAttribute(ColorAttribute.Fog, 135 / 255f, 206 / 255f, 235 / 255f, 1f))
        lights.add(
            DirectionalLight().set(
                0.8f, 0.8f, 0.8f,
                -1f, -0.8f, -.2f
            )
        )
        stage = Stage()
        setupUi()
        screenController = ScreenController(this)
        // The stage gets each event first; a touch that lands on no button falls through to
        // screenController.
        Gdx.input.inputProcessor = InputMultiplexer(stage, screenController)
        assets = AssetManager()
        assets.load("objects.g3dj", Model::class.java)
        // A fixed seed makes MathUtils.random give the same sequence on every create.
        MathUtils.random.setSeed(0)
        // objects.g3dj is only queued here; render keeps polling assets.update until it finishes.
        worldRender = WorldRender(assets, this)
        centerX = worldRender.getViewX() / 2f
        centerZ = worldRender.getViewZ() / 2f
        // this.height is the field; the local height above is the screen height.
        this.height = worldRender.getViewY().toFloat()
        camera.position.set(centerX, this.height, centerZ)
        // Kotlin indexed-assignment syntax for direction.set(0.5, -0.2, 0.5), a vector that
        // moveCamera and moveWorld normalize before use.
        camera.direction[0.5f, -0.2f] = 0.5f
    }

    /**
     * Moves only the libGDX camera; unlike moveCamera it does not tell worldRender.
     */
    fun setCameraHeight(y: Int) {
        camera.position.y = y.toFloat()
    }

    fun setupUi() {
        val texture = Texture(Gdx.files.internal("buttons_texture.png"))
        buttonsTexture = texture
        val buttons =
            TextureRegion.split(texture, texture.width / 3, texture.height / 5)
        val upButton = ImageButton(TextureRegionDrawable(buttons[0][2]))
        upButton.isTransform = true
        upButton.scaleX = 1f
        upButton.scaleY = 1f
        upButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                // touching must be true before move, since the chain's first pass checks it.
                touching = true
                move("UP")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                // Clearing the shared flag ends whichever chain is running, whatever button
                // started it.
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })

        val downButton = ImageButton(TextureRegionDrawable(buttons[1][2]))
        downButton.isTransform = true
        downButton.scaleX = 1f
        downButton.scaleY = 1f
        downButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                touching = true
                move("DOWN")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })

        val forwardButton = ImageButton(TextureRegionDrawable(buttons[0][0]))
        forwardButton.isTransform = true
        forwardButton.scaleX = 1f
        forwardButton.scaleY = 1f
        forwardButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                touching = true
                move("FORWARD")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })

        val backwardButton = ImageButton(TextureRegionDrawable(buttons[1][1]))
        backwardButton.isTransform = true
        backwardButton.scaleX = 1f
        backwardButton.scaleY = 1f
        backwardButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                touching = true
                move("BACKWARD")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })

        val rightButton = ImageButton(TextureRegionDrawable(buttons[0][1]))
        rightButton.isTransform = true
        rightButton.scaleX = 1f
        rightButton.scaleY = 1f
        rightButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                touching = true
                move("RIGHT")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })

        val leftButton = ImageButton(TextureRegionDrawable(buttons[1][0]))
        leftButton.isTransform = true
        leftButton.scaleX = 1f
        leftButton.scaleY = 1f
        leftButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                touching = true
                move("LEFT")
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                touching = false
                super.touchUp(event, x, y, pointer, button)
            }
        })


        val objectUpButton = ImageButton(TextureRegionDrawable(buttons[2][2]))
        objectUpButton.isTransform = true
        objectUpButton.scaleX = 1f
        objectUpButton.scaleY = 1f
        objectUpButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                // Rounding the view direction turns each axis into -1, 0 or 1; a direction of
                // (0.7, -0.2, 0.7) passes 1 and 1.
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "UP", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                // Each object button moves on press and stops on release, with no chain of its
                // own.
                worldRender.stopMoving()
            }
        })

        val objectDownButton = ImageButton(TextureRegionDrawable(buttons[3][2]))
        objectDownButton.isTransform = true
        objectDownButton.scaleX = 1f
        objectDownButton.scaleY = 1f
        objectDownButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "DOWN", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                worldRender.stopMoving()
            }
        })

        val objectForwardButton = ImageButton(TextureRegionDrawable(buttons[2][0]))
        objectForwardButton.isTransform = true
        objectForwardButton.scaleX = 1f
        objectForwardButton.scaleY = 1f
        objectForwardButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "FORWARD", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                worldRender.stopMoving()
            }
        })

        val objectBackwardButton = ImageButton(TextureRegionDrawable(buttons[3][1]))
        objectBackwardButton.isTransform = true
        objectBackwardButton.scaleX = 1f
        objectBackwardButton.scaleY = 1f
        objectBackwardButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "BACKWARD", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                worldRender.stopMoving()
            }
        })

        val objectRightButton = ImageButton(TextureRegionDrawable(buttons[2][1]))
        objectRightButton.isTransform = true
        objectRightButton.scaleX = 1f
        objectRightButton.scaleY = 1f
        objectRightButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "RIGHT", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                worldRender.stopMoving()
            }
        })


        val objectLeftButton = ImageButton(TextureRegionDrawable(buttons[3][0]))
        objectLeftButton.isTransform = true
        objectLeftButton.scaleX = 1f
        objectLeftButton.scaleY = 1f
        objectLeftButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                worldRender.moveInDirection(
                    camera.direction.x.roundToInt(),
                    camera.direction.z.roundToInt(), "LEFT", .5f, true
                )
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                worldRender.stopMoving()
            }
        })


        val importButton = ImageButton(TextureRegionDrawable(buttons[4][0]))
        importButton.isTransform = true
        importButton.addListener(object : ClickListener() {
            override fun touchDown(
                event: InputEvent,
                x: Float,
                y: Float,
                pointer: Int,
                button: Int
            ): Boolean {
                // The import button does nothing on press; the import starts on release.
                return super.touchDown(event, x, y, pointer, button)
            }

            override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {
                super.touchUp(event, x, y, pointer, button)
                startImport()
            }
        })

        // The table fills the stage and anchors its rows at the bottom left; unfilled add() calls
        // are spacer cells of one button size.
        val table = Table()
        table.setFillParent(true)
        table.left().bottom()
        val buttonSize =
            (Gdx.graphics.width * 0.07f)
        table.add().width(buttonSize).height(buttonSize)
        table.add(forwardButton).width(buttonSize).height(buttonSize).pad(10f)
        table.row()
        table.add(leftButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add().width(buttonSize).height(buttonSize)
        table.add(rightButton).width(buttonSize).height(buttonSize).pad(10f)
        // 0..8 adds nine spacer cells, pushing the up button right; the later 0..9 adds ten so the
        // down button lines up under it after the extra padded cell.
        for (i in 0..8)
            table.add().width(buttonSize).height(buttonSize)
        table.add(upButton).width(buttonSize).height(buttonSize).left()
        table.row()
        table.add().width(buttonSize).height(buttonSize)
        table.add(backwardButton).width(buttonSize).height(buttonSize).pad(10f)
        for (i in 0..9)
            table.add().width(buttonSize).height(buttonSize)
        table.add(downButton).width(buttonSize).height(buttonSize).left()
        table.row()
        table.add().width(buttonSize).height(buttonSize)
        table.add().width(buttonSize).height(buttonSize)
        table.add().width(buttonSize).height(buttonSize)
        // The object buttons and the import button share the last row, after three spacers.
        table.add(objectForwardButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(objectBackwardButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(objectLeftButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(objectRightButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(objectUpButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(objectDownButton).width(buttonSize).height(buttonSize).pad(10f)
        table.add(importButton).width(buttonSize).height(buttonSize).fill()
        stage.addActor(table)
    }

    /**
     * Frees the GPU meshes and models held by worldRender but leaves its arrays in place; the
     * stopped flag set here keeps render from drawing them afterwards.
     */
    fun disposeModels() {
        launcher?.shutdown()
        launcher = null
        worldRender.setStopped(true)
        // The grid is 8x8, the same size render walks each frame.
        for (i in 0..7) {
            for (j in 0..7) {
                if (worldRender.getRenderables()[i][j] != null &&
                    worldRender.getRenderables()[i][j]?.meshPart != null &&
                    worldRender.getRenderables()[i][j]?.meshPart?.mesh != null
                ) {
                    worldRender.getRenderables()[i][j]?.meshPart?.mesh?.dispose()
                }
            }
        }
        // Every non-null model part is disposed, at any depth of the nested lists.
        worldRender.getSchemModelParts().forEach { it ->
            it.forEach { item ->
                for (j in item.indices) {
                    item[j]?.model?.dispose()
                }
            }
        }
        worldRender.getOverlayInstance()?.model?.dispose()
        // Runs after all models are freed.
        builderRepository.checkAndClearProgress()
    }

    /**
     * The view direction is normalized and scaled to 0.2, and its y part is dropped for flat
     * moves, so a steep view gives shorter steps; for direction (0, -0.6, 0.8) a forward step is
     * 0.16 along z. UP and DOWN always move 0.2. Each step is mirrored to worldRender.moveCamera.
     * An unknown direction string moves nothing.
     */
    fun moveCamera(direction: String) {
        val up = Vector3(0f, 1f, 0f)
        val dx = camera.direction.x
        val dy = camera.direction.y
        val dz = camera.direction.z
        val dir = Vector3(dx, dy, dz).nor()
        dir.scl(0.2f)
        when (direction) {
            "UP" -> {
                camera.position.y += 0.2f
                worldRender.moveCamera(0f, 0.2f, 0f)
            }

            "DOWN" -> {
                camera.position.y -= 0.2f
                worldRender.moveCamera(0f, -0.2f, 0f)
            }

            "FORWARD" -> {
                camera.position.x += dir.x
                camera.position.z += dir.z
                worldRender.moveCamera(dir.x, 0f, dir.z)
            }

            "BACKWARD" -> {
                camera.position.x -= dir.x
                camera.position.z -= dir.z
                worldRender.moveCamera(-dir.x, 0f, -dir.z)
            }

            "RIGHT" -> {
                // crs changes dir in place and returns it; dir (0, 0, -0.2) crossed with up gives
                // (0.2, 0, 0), a step to the right.
                val rightDir = dir.crs(up)
                camera.position.x += rightDir.x
                camera.position.z += rightDir.z
                worldRender.moveCamera(rightDir.x, 0f, rightDir.z)
            }

            "LEFT" -> {
                // Here up is changed in place; up crossed with (0, 0, -0.2) gives (-0.2, 0, 0),
                // the opposite of the right step.
                val leftDir = up.crs(dir)
                camera.position.x += leftDir.x
                camera.position.z += leftDir.z
                worldRender.moveCamera(leftDir.x, 0f, leftDir.z)
            }
        }
    }


    override fun render() {
        // While stopped, nothing is drawn or acted on, the stage included.
        if (worldRender.getStopped())
            return
        // Drawing goes on while assets load; calculateSchem waits until update reports done.
        if (firstFrame) {
            if (assets.update()) {
                firstFrame = false
                worldRender.calculateSchem()
            }
        }
        Gdx.gl.glViewport(0, 0, Gdx.graphics.width, Gdx.graphics.height)
        Gdx.gl.glClear(16640)
        Gdx.gl.glTexParameteri(3553, 10240, 9728)

        Gdx.gl.glEnable(3553)

        Gdx.gl.glClearColor(
            135 / 255f,
            206 / 255f,
            235 / 255f, 1f
        )

        Gdx.gl.glClearColor(
            135 / 255f,
            206 / 255f,
            235 / 255f, 1f
        )
        Gdx.gl.glClear(
            16640
        )

        try {
            modelBatch.begin(camera)
        } catch (ex: Exception) {
        }

        for (i in 0..7) {
            for (j in 0..7) {
                worldRender.getRenderables()[i][j]?.let {
                    // Grid renderables are drawn as raw renderables, so the lights are attached to
                    // each one every frame.
                    it.environment = lights
                    modelBatch.render(it)
                }
            }
        }

        worldRender.getSchemModelParts().forEach { it ->
            it.forEach { item ->
                for (j in item.indices) {
                    item[j]?.let {
                        modelBatch.render(it, lights)
                    }
                }
            }
        }
        worldRender.getOverlayInstance()?.let {
            modelBatch.render(it, lights)
        }
        // This renderable is drawn without the lights environment.
        worldRender.getRenderable()?.let {
            modelBatch.render(it)
        }
        try {
            modelBatch.end()
        } catch (ex: Exception) {
        }
        // Discarded meshes are freed only after the batch has ended, so none is freed while the
        // batch may still draw it.
        for (j in 0 until worldRender.getDiscardedRenderables().size) {
            worldRender.getDiscardedRenderables()[j].let {
                if (it?.meshPart != null && it.meshPart?.mesh != null) {
                    it.meshPart?.mesh?.dispose()
                }
            }
        }
        // Clearing the list keeps the same mesh from being disposed again next frame.
        worldRender.getDiscardedRenderables().clear()
        cameraController.update()
        spriteBatch?.begin()
        try {
            // resize sets a pixel projection with the origin at the bottom left, so the fps text
            // sits 20 pixels above the bottom edge.
            font!!.draw(
                spriteBatch, "fps: " + Gdx.graphics.framesPerSecond,
                0f,
                20F,
            ).also {
                it.width = 20f
                it.height = 20f
            }
        } catch (ex: Exception) {
        }
        spriteBatch?.end()
        try {
            // The stage is drawn before act, so button state changes show on the next frame.
            stage.draw()
            stage.act()
        } catch (ex: Exception) {
        }
    }

    override fun dispose() {
        // The scope is cancelled first so no pending chain pass posts another move to a disposed
        // adapter.
        scope.cancel()
        stage.dispose()
        buttonsTexture?.dispose()
        spriteBatch?.dispose()
        font?.dispose()
        modelBatch.dispose()
        assets.dispose()
    }

    /**
     * spriteBatch is forced non-null, so resize relies on create having run first.
     */
    override fun resize(width: Int, height: Int) {
        // One projection unit per pixel, which the fps text position depends on.
        spriteBatch!!.projectionMatrix.setToOrtho2D(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
        camera.viewportWidth = width.toFloat()
        camera.viewportHeight = height.toFloat()
        camera.update()
    }

    /**
     * Uses the same step vectors as moveCamera but moves only the object; moveChain calls both
     * while an overlay drag is active, so the object keeps pace with the camera.
     */
    fun moveWorld(direction: String) {
        val up = Vector3(0f, 1f, 0f)
        val dx = camera.direction.x
        val dy = camera.direction.y
        val dz = camera.direction.z
        val dir = Vector3(dx, dy, dz).nor()
        dir.scl(0.2f)
        when (direction) {
            "UP" -> {
                worldRender.moveObject(0f, 0.2f, 0f)
            }

            "DOWN" -> {
                worldRender.moveObject(0f, -0.2f, 0f)
            }

            "FORWARD" -> {
                worldRender.moveObject(dir.x, 0f, dir.z)
            }

            "BACKWARD" -> {
                worldRender.moveObject(-dir.x, 0f, -dir.z)
            }

            "RIGHT" -> {
                val rightDir = dir.crs(up)
                worldRender.moveObject(rightDir.x, 0f, rightDir.z)
            }

            "LEFT" -> {
                val leftDir = up.crs(dir)
                worldRender.moveObject(leftDir.x, 0f, leftDir.z)
            }
        }
    }

    // Checks whether the pick ray at the screen point passes close enough to the overlay's center.
    fun hitTest(x: Float, y: Float): Boolean {
        val ray = camera.getPickRay(x, y)
        val intersectionPoint = Vector3()
        // With no overlay the result is false and pickDistance keeps its last value.
        return worldRender.getOverlayInstance()?.let {
            val bounds = BoundingBox()
            it.calculateBoundingBox(bounds)
            val center = Vector3()
            // The box center is offset only by the instance's translation; its rotation and scale
            // are not applied.
            bounds.getCenter(center)
            val dimensions = Vector3()
            bounds.getDimensions(dimensions)
            // The radius is half the box diagonal: a 2x2x2 box gives about 1.73, so the squared
            // limit below is 3 times 0.4 = 1.2 and a ray must pass within about 1.1 units of the
            // center.
            val rad = (dimensions.len() / 2f)
            it.transform.getTranslation(intersectionPoint)
            intersectionPoint.add(center)
            // The ray direction is unit length, so this dot product is how far along the ray the
            // point nearest the center lies.
            pickDistance = ray.direction.dot(intersectionPoint.x - ray.origin.x,
                intersectionPoint.y- ray.origin.y,
                intersectionPoint.z - ray.origin.z)
            if (pickDistance < 0f)
                // A negative distance puts the center behind the camera; this return leaves
                // hitTest itself, not just the let block.
                return false
            // Squared distance from the center to that nearest point on the ray, compared in
            // squared form to avoid a square root.
            val dist2 = intersectionPoint.dst2(
                ray.origin.x + ray.direction.x * pickDistance,
                ray.origin.y + ray.direction.y * pickDistance,
                ray.origin.z + ray.direction.z * pickDistance
            )
            dist2 <= rad * rad * 0.4f
        } ?: false
    }

    /**
     * Gets every event the stage did not handle; each handler returns true, so the event goes no
     * further.
     */
    class ScreenController(private val adapter: WorldAdapter) : InputProcessor {
        private val tag = ScreenController::class.java.simpleName
        private var lastX = 0
        private var lastY = 0
        /**
         * Set by the hit test on touchDown and cleared on touchUp or cancel; it picks the drag
         * mode for the whole gesture.
         */
        private var touchingFlag = false

        // Derives the swipe direction from the movement since the previous drag position.
        fun getSwipeDirection(screenX: Int, screenY: Int): String {
            val difX = screenX - lastX
            val difY = screenY - lastY
            // lastX and lastY are set here and on touchDown, so the first delta of a drag is
            // measured from where the touch went down.
            lastX = screenX
            lastY = screenY
            Log.d("Test", "difX: $difX difY: $difY")
            // Screen y grows downward, so dragging down gives positive difY and BACKWARD. Equal
            // sizes, zero movement included, fall to FORWARD: (5, -3) gives RIGHT, (0, -4) gives
            // FORWARD, (2, 2) gives FORWARD.
            return if (difX >= 0 && Math.abs(difX) > Math.abs(difY)) {
                "RIGHT"
            } else if (difX <= 0 && Math.abs(difX) > Math.abs(difY)) {
                "LEFT"
            } else if (difY >= 0 && Math.abs(difY) > Math.abs(difX)) {
                "BACKWARD"
            } else if (difX <= 0 && Math.abs(difY) > Math.abs(difX)) {
                "FORWARD"
            } else {
                "FORWARD"
            }
        }

        /**
         * Read by moveChain to decide whether the object moves along with the camera.
         */
        fun isTouching() = touchingFlag

        /**
         * Key and mouse-move events are logged and consumed without other effect.
         */
        override fun keyDown(keyCode: Int): Boolean {
            Log.d(tag, "keyDown")
            return true
        }

        override fun keyTyped(character: Char): Boolean {
            Log.d(tag, "keyTyped")
            return true

        }

        override fun keyUp(keyCode: Int): Boolean {
            Log.d(tag, "keyUp")
            return true

        }

        override fun mouseMoved(screenX: Int, screenY: Int): Boolean {
            Log.d(tag, "mouseMoved")
            return true

        }

        override fun scrolled(amountX: Float, amountY: Float): Boolean {
            Log.d(tag, "scrolled")
            return true

        }

        override fun touchDown(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
            Log.d(tag, "touchDown")
            // Whether the touch lands on the overlay decides whether the drag moves the object or
            // the camera.
            touchingFlag = adapter.hitTest(screenX.toFloat(), screenY.toFloat())
            lastX = screenX
            lastY = screenY
            // Called on every touchDown, whether or not the overlay was hit.
            adapter.cameraController.resetTouch()
            return true
        }

        override fun touchDragged(screenX: Int, screenY: Int, pointer: Int): Boolean {
            Log.d(tag, "touchDragged: $screenX, $screenY, $pointer")
            if (touchingFlag) {
                // Farther objects move more per drag event: a pickDistance of 25 gives a factor of
                // 0.25.
                val mul = adapter.pickDistance * 0.01f
                adapter.worldRender.moveInDirection(
                    adapter.camera.direction.x.roundToInt(),
                    adapter.camera.direction.z.roundToInt(),
                    getSwipeDirection(screenX, screenY),
                    mul
                )
            } else {
                // Drags that did not start on the overlay go to the camera controller instead.
                adapter.cameraController.touchDragged(screenX, screenY, pointer)
            }
            return true
        }
        override fun touchCancelled(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
            // A cancel is handled like a release, so an overlay drag never stays active.
            return touchUp(screenX, screenY, pointer, button)
        }

        override fun touchUp(screenX: Int, screenY: Int, pointer: Int, button: Int): Boolean {
            Log.d(tag, "touchUp")
            // Once this is false, isTouching reports false and running move chains stop moving the
            // object.
            touchingFlag = false
            return true
        }

    }
}
