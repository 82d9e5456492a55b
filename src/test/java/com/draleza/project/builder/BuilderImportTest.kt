/*
 * Robolectric tests of reading schematics and of installing a building into a world. The test
 * writes .schem, .schematic and .litematic files by hand as gzipped NBT, then checks either the
 * blocks SchematicReader returns or the blocks found in the world afterwards. Import tests set the
 * repository's blockIterator to such a file, start an import into a world prepared by the
 * GrantedWorlds helpers, place the building with installInView and wait for importedData to report
 * a result. They then read the chunk from the world's LevelDB and the records BuilderDB keeps of
 * each install. The recovery tests check that picking a record in BuilderRecoveryDialogFragment
 * leaves the chunk with no sections.
 */
package com.draleza.project.builder

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.draleza.masterforminecraft.R
import kotlinx.coroutines.job
import org.robolectric.Robolectric
import androidx.lifecycle.ProcessLifecycleOwner
import app.block.ChunkSerializer
import com.brarevo.schematicConverter.BlockMapper
import com.brarevo.schematicConverter.SchematicReader
import com.calmevia.leveldb.DB
import com.draleza.project.App
import com.draleza.project.builder.core.database.BuilderDB
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment
import com.draleza.project.util.AppPreferences
import com.schematics.ldbParser.enums.Dimension
import model.ContentEntry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.draleza.project.builder.GrantedWorlds.chunk
import com.draleza.project.builder.GrantedWorlds.grantedWorld
import com.draleza.project.builder.GrantedWorlds.importIntoFirstWorld
import com.draleza.project.builder.GrantedWorlds.installInView
import com.draleza.project.builder.GrantedWorlds.waitUntil
import com.draleza.project.builder.GrantedWorlds.world
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class BuilderImportTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** A gzipped big-endian NBT file whose root compound holds what body writes. */
    private fun nbtFile(name: String, body: DataOutputStream.() -> Unit): File {
        // Each NBT tag starts with a type byte and a name: 10 opens the root compound named
        // Schematic, and the 0 written after body is the end tag that closes it. writeUTF's
        // two-byte length prefix matches NBT's string encoding, DataOutputStream writes numbers
        // big-endian as NBT requires, and use closes the gzip stream, which writes its trailer.
        val file = File(app.cacheDir, name)
        DataOutputStream(GZIPOutputStream(FileOutputStream(file))).use { out ->
            out.writeByte(10); out.writeUTF("Schematic")
            out.body()
            out.writeByte(0)
        }
        return file
    }

    /**
     * Each pair becomes a TAG_Short (type 2) carrying its name; writeShort keeps only the low 16
     * bits of the Int.
     */
    private fun DataOutputStream.shorts(vararg values: Pair<String, Int>) = values.forEach { (name, value) ->
        writeByte(2); writeUTF(name); writeShort(value)
    }

    /**
     * A TAG_Byte_Array (type 7) is the name, then a four-byte length, then the raw bytes.
     */
    private fun DataOutputStream.bytes(name: String, data: ByteArray) {
        writeByte(7); writeUTF(name); writeInt(data.size); write(data)
    }

    /** A Sponge .schem (version 2) of width x height x length, blocks x fastest, then z, then y. */
    private fun schem(palette: List<String>, data: ByteArray, width: Int, height: Int, length: Int) = nbtFile("building.schem") {
        // Palette is a compound of TAG_Int entries (type 3) that map each block name to its index,
        // closed by an end byte; BlockData then holds one index per block. The format stores these
        // indexes as varints, which are a single plain byte for values below 128, so writing the
        // bytes directly works for these small palettes.
        shorts("Width" to width, "Height" to height, "Length" to length)
        writeByte(10); writeUTF("Palette")
        palette.forEachIndexed { index, name -> writeByte(3); writeUTF(name); writeInt(index) }
        writeByte(0)
        bytes("BlockData", data)
    }

    @Test
    fun schemImportedIntoLocalWorldOpensTheViewAndInstallsWhereAskedAndIsRecorded() {
        // The repository is taken from a new recovery dialog fragment. importedData reports the
        // import's outcome, and the observer keeps only non-null values, so the wait ends on a
        // real result.
        val repository = BuilderRecoveryDialogFragment().builderRepository
        // The world's x 3 and z -20 match the x and z at which the building is placed below.
        world(File(app.filesDir, "flatWorld0w"), 3, -20)
        var imported: Boolean? = null
        repository.importedData.observeForever { if (it != null) imported = it }

        // With width 2, height 2 and length 1, the data 0, 1, 2, 3 gives (x, y) = (0,0) granite,
        // (1,0) oak log, (0,1) air and (1,1) glass, the two layers that the chunk checks read
        // back.
        repository.blockIterator = schem(
            listOf("minecraft:granite", "minecraft:oak_log[axis=y]", "minecraft:air", "minecraft:glass"),
            byteArrayOf(0, 1, 2, 3), 2, 2, 1
        )
        repository.startImport(ContentEntry(JSONObject().put("name", "House")), "flatWorld0w", "", app, ProcessLifecycleOwner.get(), true)
        // The 3D view opens around the spawn; installing there on the ground writes the building.
        installInView(repository, 3, -60, -20)
        waitUntil { imported != null }
        assertEquals(true, imported)

        // A new chunk of a world of extended height has four layers of grass, up to y -61.
        val chunk = chunk(File(app.filesDir, "flatWorld0w"), 0, -2)
        assertEquals("minecraft:grass", chunk.getBlock(3, -61, 12).name)
        assertEquals("minecraft:stone", chunk.getBlock(3, -60, 12).name)
        assertEquals("minecraft:log", chunk.getBlock(4, -60, 12).name)
        assertEquals("minecraft:air", chunk.getBlock(3, -59, 12).name)
        assertEquals("minecraft:glass", chunk.getBlock(4, -59, 12).name)

        // One record per install, naming the world folder and the chunk range it touched; for this
        // small building the start and the end are both chunk (0, -2).
        val records = BuilderDB.getDatabase(app)!!.getWorldDao().findWorldsByName("House")
        assertEquals(1, records.size)
        assertEquals(listOf("flatWorld0w", 0, -2, 0, -2), records[0].let { listOf(it.worldDir, it.startX, it.startZ, it.endX, it.endZ) })
    }

    @Test
    fun buildingInstallsIntoASavedChunkWithoutSubChunks() {
        val repository = BuilderRecoveryDialogFragment().builderRepository
        val folder = File(app.filesDir, "airWorld0w")
        world(folder, 3, -20)
        // The game keeps an all-air chunk as its version alone, with no sub-chunk.
        DB(File(folder, "db")).apply { open() }.run {
            put(ChunkSerializer.createKey(0, -2, Dimension.OVERWORLD, 44, 0), byteArrayOf(40))
            close()
        }
        var imported: Boolean? = null
        repository.importedData.observeForever { if (it != null) imported = it }

        repository.blockIterator = schem(listOf("minecraft:granite"), byteArrayOf(0), 1, 1, 1)
        repository.startImport(ContentEntry(JSONObject().put("name", "Hut")), "airWorld0w", "", app, ProcessLifecycleOwner.get(), true)
        installInView(repository, 3, -60, -20)
        waitUntil { imported != null }
        assertEquals(true, imported)
        assertEquals("minecraft:stone", chunk(folder, 0, -2).getBlock(3, -60, 12).name)
    }

    @Test
    fun unknownJavaBlockKeepsItsNameAndIsNoted() {
        // Polished granite becomes stone. A name with no conversion is kept behind a minecraft:
        // prefix and is recorded in BlockMapper.unconvertedNames.
        val blocks = SchematicReader.read(schem(listOf("minecraft:polished_granite", "mymod:strange_block"), byteArrayOf(0, 1), 2, 1, 1))
        assertEquals("minecraft:stone", blocks[0][0][0].name)
        assertEquals("minecraft:mymod:strange_block", blocks[1][0][0].name)
        assertTrue(BlockMapper.unconvertedNames.contains("mymod:strange_block"))
    }

    @Test
    fun mcEditSchematicNamesItsNumericIds() {
        // Blocks and Data hold one byte per block at index (y × length + z) × width + x. With
        // width 2 and length 2, indexes 0 to 3 are (x, z) = (0,0), (1,0), (0,1), (1,1), and the
        // reader's result is indexed [x][y][z]. Ids 1, 4, 0 and 5 come back as names, and the 2 in
        // Data stays on the last block.
        val file = nbtFile("old.schematic") {
            shorts("Width" to 2, "Height" to 1, "Length" to 2)
            bytes("Blocks", byteArrayOf(1, 4, 0, 5))
            bytes("Data", byteArrayOf(0, 0, 0, 2))
        }
        val blocks = SchematicReader.read(file)
        assertEquals(listOf("minecraft:stone", "minecraft:cobblestone", "minecraft:air", "minecraft:planks"),
            listOf(blocks[0][0][0].name, blocks[1][0][0].name, blocks[0][0][1].name, blocks[1][0][1].name))
        assertEquals(2, blocks[1][0][1].data)
    }

    @Test
    fun litematicStatesSpanningTwoLongsAreUnpacked() {
        // Five states take 3 bits each: block 21 (state 3) lies in bits 63 to 65, across two longs.
        val states = IntArray(22) { it * 3 % 5 }
        val longs = LongArray(2)
        states.forEachIndexed { index, state ->
            val bit = index * 3
            longs[bit / 64] = longs[bit / 64] or (state.toLong() shl (bit % 64))
            if (bit % 64 > 61) longs[bit / 64 + 1] = longs[bit / 64 + 1] or (state.toLong() ushr (64 - bit % 64))
        }
        val names = listOf("minecraft:air", "minecraft:granite", "minecraft:glass", "minecraft:oak_log", "minecraft:dirt")
        val file = nbtFile("tower.litematic") {
            // Regions holds one compound per region, here tower. Position and Size are compounds
            // of x, y and z ints, so a Size of 22 × 1 × 1 lays the 22 states out along x.
            writeByte(10); writeUTF("Regions"); writeByte(10); writeUTF("tower")
            for (vector in listOf("Position" to intArrayOf(5, 0, 0), "Size" to intArrayOf(22, 1, 1))) {
                writeByte(10); writeUTF(vector.first)
                vector.second.forEachIndexed { axis, value -> writeByte(3); writeUTF("xyz"[axis].toString()); writeInt(value) }
                writeByte(0)
            }
            // BlockStatePalette is a TAG_List (9) of compounds (10) with a count, each holding a
            // Name string (8) and an end byte; BlockStates is a TAG_Long_Array (12). The two final
            // end bytes close tower and Regions, and nbtFile closes the root.
            writeByte(9); writeUTF("BlockStatePalette"); writeByte(10); writeInt(names.size)
            names.forEach { writeByte(8); writeUTF("Name"); writeUTF(it); writeByte(0) }
            writeByte(12); writeUTF("BlockStates"); writeInt(longs.size); longs.forEach { writeLong(it) }
            writeByte(0); writeByte(0)
        }
        val blocks = SchematicReader.read(file)
        // Block 21 has state 3, oak_log, which reads back as log; block 2 has state 6 % 5 = 1,
        // granite, read as stone; block 4 has state 12 % 5 = 2, glass.
        assertEquals(22, blocks.size)
        assertEquals("minecraft:log", blocks[21][0][0].name)
        assertEquals("minecraft:stone", blocks[2][0][0].name)
        assertEquals("minecraft:glass", blocks[4][0][0].name)
    }

    @Test
    fun grantedWorldListedImportedIntoAndRecovered() {
        // The world folder whose chunks are read after the import and again after the recovery.
        val gameWorld = grantedWorld(app)

        val repository = BuilderRecoveryDialogFragment().builderRepository
        repository.blockIterator = schem(listOf("minecraft:granite"), byteArrayOf(0), 1, 1, 1)
        // The worlds have to be listed before importIntoFirstWorld can pick the first one.
        waitUntil { repository.worldsFolderMap.value != null }
        val data = Intent().putExtra("data", JSONObject().put("name", "Tower").toString())
        val screen = importIntoFirstWorld(data)
        // The screen lists the world by its name, then finishes with RESULT_OK and the imported
        // flag set in its result intent.
        assertEquals("My World", screen.findViewById<RecyclerView>(R.id.worlds_recycler).getChildAt(0)
            .findViewById<TextView>(R.id.world_name).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(true, shadowOf(screen).resultIntent.getBooleanExtra("imported", false))

        val dao = BuilderDB.getDatabase(app)!!.getWorldDao()
        val records = dao.findWorldsByName("Tower")
        assertEquals(1, records.size)
        // Chunk (2, 2) at local x 8, z 8 is world x = z = 2 × 16 + 8 = 40.
        assertEquals("minecraft:stone", chunk(gameWorld, 2, 2).getBlock(8, -60, 8).name)

        // The recovery dialog is shown on its own activity with the recorded buildings; idling
        // lets its fragment transaction run before a world is picked.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val recovery = BuilderRecoveryDialogFragment()
        recovery.showWithRecords(host.supportFragmentManager, records, host)
        shadowOf(Looper.getMainLooper()).idle()
        recovery.selectWorld(records[0])
        // The wait ends when the record is gone and the repository's scope has no child coroutine
        // left, so no chunk write is still running when the chunk is read.
        waitUntil { dao.findWorldsByName("Tower").isEmpty() && repository.scope.coroutineContext.job.children.none() }
        assertTrue(chunk(gameWorld, 2, 2).sections.isEmpty())
    }

    @Test
    fun twoImportsInOneScreenEachLandOnlyInTheirOwnWorld() {
        val gameWorld = grantedWorld(app)
        // A second world folder beside the granted one; its database is opened once before the
        // repository lists the worlds.
        val otherWorld = File(gameWorld.parentFile, "eFgH=")
        world(otherWorld, 40, 40)
        DB(File(otherWorld, "db")).apply { open() }.close()

        val repository = BuilderRecoveryDialogFragment().builderRepository
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var imported: Boolean? = null
        repository.importedData.observeForever { if (it != null) imported = it }
        // Each pass imports a one-block building of its own block into one folder: granite into
        // aBcD= and glass into eFgH=.
        for ((dir, block) in listOf("aBcD=" to "minecraft:granite", "eFgH=" to "minecraft:glass")) {
            repository.blockIterator = schem(listOf(block), byteArrayOf(0), 1, 1, 1)
            // Both worlds must be listed and the previous pass's coroutines finished before the
            // next import starts.
            waitUntil { repository.worldsDocumentFileMap.value?.size == 2 && repository.scope.coroutineContext.job.children.none() }
            // Reset so that the wait below sees this pass's result rather than the true left over
            // from the previous pass.
            imported = null
            repository.importWorld(dir, dir, app, host)
            installInView(repository, 40, -60, 40)
            waitUntil { imported != null && repository.scope.coroutineContext.job.children.none() }
            assertEquals(true, imported)
        }
        // The view opened once for each import.
        assertNull(shadowOf(app).nextStartedActivity)
        // Granite reads back as stone. Each world holds only its own building's block at x = z =
        // 40, so neither import wrote into the other world.
        assertEquals("minecraft:stone", chunk(gameWorld, 2, 2).getBlock(8, -60, 8).name)
        assertEquals("minecraft:glass", chunk(otherWorld, 2, 2).getBlock(8, -60, 8).name)
    }

    @Test
    fun buildingInstalledWhereOneWasRecoveredStaysWhenTheWorldsAreReadAgain() {
        val gameWorld = grantedWorld(app)
        val repository = BuilderRecoveryDialogFragment().builderRepository
        repository.blockIterator = schem(listOf("minecraft:granite"), byteArrayOf(0), 1, 1, 1)
        waitUntil { repository.worldsFolderMap.value != null }
        importIntoFirstWorld(Intent().putExtra("data", JSONObject().put("name", "Tower").toString()))
        val dao = BuilderDB.getDatabase(app)!!.getWorldDao()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val recovery = BuilderRecoveryDialogFragment()
        recovery.showWithRecords(host.supportFragmentManager, dao.findWorldsByName("Tower"), host)
        shadowOf(Looper.getMainLooper()).idle()
        recovery.selectWorld(dao.findWorldsByName("Tower")[0])
        waitUntil { dao.findWorldsByName("Tower").isEmpty() && repository.scope.coroutineContext.job.children.none() }
        assertTrue(chunk(gameWorld, 2, 2).sections.isEmpty())

        // Another building on the same spot, then the next building is chosen: the worlds are read
        // again, and the recovery done before does not run a second time.
        importIntoFirstWorld(Intent().putExtra("data", JSONObject().put("name", "Wall").toString()))
        // The new building stands where the recovered one was.
        assertEquals("minecraft:stone", chunk(gameWorld, 2, 2).getBlock(8, -60, 8).name)
        var read = false
        repository.blockIterator = schem(listOf("minecraft:glass"), byteArrayOf(0), 1, 1, 1)
        // observeForever delivers the current value at once if one is set, which would set read
        // before any new reading; clearing it after registering means only a later update can set
        // it.
        repository.worldsFolderMap.observeForever { read = true }
        read = false
        waitUntil { read && repository.scope.coroutineContext.job.children.none() }
        assertEquals("minecraft:stone", chunk(gameWorld, 2, 2).getBlock(8, -60, 8).name)
    }

    @Test
    fun aRecoveryListMadeAgainWithItsScreenRecoversTheWorldPickedInIt() {
        val gameWorld = grantedWorld(app)
        val repository = BuilderRecoveryDialogFragment().builderRepository
        repository.blockIterator = schem(listOf("minecraft:granite"), byteArrayOf(0), 1, 1, 1)
        waitUntil { repository.worldsFolderMap.value != null }
        importIntoFirstWorld(Intent().putExtra("data", JSONObject().put("name", "Tower").toString()))
        val dao = BuilderDB.getDatabase(app)!!.getWorldDao()
        // The building is in place before the recovery list is shown.
        assertTrue(chunk(gameWorld, 2, 2).sections.isNotEmpty())

        // With the warning turned off the list shows at once; the screen turns while it is open.
        AppPreferences.setShowBuilderRecoveryWarning(false)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        BuilderRecoveryDialogFragment().showWithRecords(host.get().supportFragmentManager, dao.findWorldsByName("Tower"), host.get())
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one the way a configuration change does;
        // the fragment manager restores the open dialog into the new activity.
        val turned = host.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one recovery dialog was restored. The row is taken from
        // that restored dialog, not from the fragment created above, so picking it tests the
        // records carried across the recreation.
        val dialog = turned.supportFragmentManager.fragments.filterIsInstance<BuilderRecoveryDialogFragment>().single()
        val row = dialog.dialog!!.findViewById<RecyclerView>(R.id.worlds_recycler).getChildAt(0)
        assertEquals("My World", row.findViewById<TextView>(R.id.world_name).text.toString())
        // Tapping the row starts the recovery; the record disappearing and the chunk losing its
        // sections show that the picked world is the one recovered.
        row.findViewById<View>(R.id.world_item_layout).performClick()
        waitUntil { dao.findWorldsByName("Tower").isEmpty() && repository.scope.coroutineContext.job.children.none() }
        assertTrue(chunk(gameWorld, 2, 2).sections.isEmpty())
    }
}
