/*
 * Caches world chunks in memory under "x;z" string keys, reads them from the storage database
 * through ChunkSerializer or creates new ones on request, and writes modified chunks, queued
 * entries and queued deletions back in flush. getChunk and isChunkLoaded find chunks through
 * per-dimension region maps nested by chunk X, then chunk Z. The chunk map itself is keyed by
 * coordinates alone. generateChunks turns a rectangle of chunk coordinates into a grid of
 * ChunkData, fills its gaps with the terrain generator and builds any chunks the cache lacks.
 * close clears the caches without saving, so flush must run first.
 */
package chunks;

import android.util.Log;

import com.schematics.ldbParser.enums.Dimension;

import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import app.block.BlockIndexes;
import app.block.ChunkSerializer;
import app.block.TerrainGenerator;
import entries.DataEntry;
import nbt.CompoundTag;
import regions.RegionStorage;
import nbt.io.NbtIo;
import storage.StorageContext;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChunkCache implements Closeable {

    public StorageContext context;
    /**
     * Left null when the regions file cannot be read, because the constructor only prints those
     * exceptions.
     */
    public RegionStorage regionStorage;

    /**
     * Maps each queued DataEntry to the database key that flush writes its tag under.
     */
    public Map writes = new HashMap();
    public Map pendingKeys = new HashMap();
    /**
     * Database keys to delete on the next flush, after which the set is cleared.
     */
    public Set removedKeys = new HashSet();
    /**
     * For each dimension, maps chunk X to a map of chunk Z to ChunkInfo; getChunk reads a chunk
     * from the database only when it is listed here.
     */
    public Map regionEntries = new EnumMap(Dimension.class);
    public Map regionCache = new EnumMap(Dimension.class);
    /**
     * Loaded chunks keyed "cX;cZ", for example "-1;3", with no dimension in the key.
     */
    public Map chunks = new HashMap();
    /**
     * generateChunks sets this field and maxHeight to 0 when the lowest section index of a cached
     * chunk is 0.
     */
    public int minHeight = -4;
    public int maxHeight = 64;
    public HashMap properties = new HashMap();
    /**
     * Set by generateChunks and passed to the terrain generator; nothing in this class sets it
     * back to false.
     */
    public Boolean dirty = false;
    private RegionData emptyChunk = new RegionData(this, 0, 0, Dimension.OVERWORLD);

    /**
     * The argument order matches Map.forEach, which lets flush pass this method as a reference.
     */
    private void writeEntry(DataEntry entry, byte[] key) {
        this.context.database.put(key, NbtIo.write(entry.tag));
    }

    /**
     * The key must be present in chunks, because the chunk is dereferenced; unmodified chunks are
     * skipped.
     */
    private void saveChunk(String key) {
        Chunk chunk = (Chunk) this.chunks.get(key);
        if (chunk.modified) {
            ChunkSerializer.saveChunk(this.context.database, chunk);
        }
    }

    /**
     * IOException and IllegalStateException are printed and swallowed, so construction always
     * finishes.
     */
    public ChunkCache(StorageContext storageContext, File regionsFile) {
        try {
            this.context = storageContext;
            this.regionStorage = new RegionStorage(regionsFile, (CompoundTag) NbtIo.read(true, new FileInputStream(regionsFile)));
        } catch (IOException e) {
            e.printStackTrace();
        }  catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs even after a failed read, so every dimension has its maps before getChunk, clearAll
        // or isChunkLoaded look them up.
        Stream.of(Dimension.values()).forEach(dimension -> initDimension(dimension));
    }

    private void initDimension(Dimension dimension) {
        this.regionEntries.put(dimension, new HashMap());
        this.regionCache.put(dimension, new ConcurrentHashMap());
    }

    /**
     * Bounds are minimum inclusive and maximum exclusive, so 0 to 2 covers chunks 0 and 1. Returns
     * null when the cache is empty, or when a generation pass fills no cell.
     */
    public ChunkData[][] generateChunks(int minChunkX, int minChunkZ, int maxChunkX, int maxChunkZ) {
        for (int x = minChunkX; x < maxChunkX; x++) {
            for (int z = minChunkZ; z < maxChunkZ; z++) {
                // The lookup also caches a stored chunk; a chunk with state 0 is evicted, so its
                // cell is regenerated and the chunk is rebuilt below.
                Chunk chunk = getChunk(Dimension.OVERWORLD, x, z, false);
                if (chunk != null && chunk.state == 0) {
                    this.chunks.remove(x + ";" + z);
                }
            }
        }
        ChunkData[][] chunkGrid = collectChunks(minChunkX, minChunkZ, maxChunkX, maxChunkZ);
        for (int i = 0; i < chunkGrid.length; i++) {
            for (int j = 0; j < chunkGrid[0].length; j++) {
                ChunkData chunkData = chunkGrid[i][j];
                // A single collected chunk whose first elevation value is 4 sets dirty for every
                // generateSurface call below.
                if (chunkData != null && chunkData.elevation[0][0] == 4) {
                    this.dirty = true;
                }
            }
        }
        Set<String> keySet = this.chunks.keySet();
        try {
            // Takes an arbitrary cached chunk, since HashMap order is unspecified; with an empty
            // cache, index 0 throws and the method returns null.
            Chunk that = (Chunk) this.chunks.get(keySet.toArray()[0]);
            Set containerKeys = that.sections.keySet();
            Object[] elements = containerKeys.toArray();
            int offset = Integer.MAX_VALUE;
            int length = elements.length;
            // Finds the smallest section index: keys -4 to 19 give -4 and leave the heights alone,
            // and no sections leave Integer.MAX_VALUE.
            for (int loop = 0; loop < length; loop++) {
                Object element = elements[loop];
                if (offset > ((Short) element).shortValue()) {
                    offset = ((Short) element).shortValue();
                }
            }
            if (offset == 0) {
                this.minHeight = 0;
                this.maxHeight = 0;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        // Retry while a pass still fills at least one empty cell of the grid.
        while (true) {
            // The loop exits after a pass in which no cell threw, and returns null after a pass
            // that filled no cell; cells filled earlier are kept, so later passes retry only the
            // null ones.
            boolean success = true;
            boolean progress = false;
            for (int gridX = 0; gridX < chunkGrid.length; gridX++) {
                for (int gridZ = 0; gridZ < chunkGrid[0].length; gridZ++) {
                    if (chunkGrid[gridX][gridZ] == null) {
                        try {
                            // Receives the grid index, the world coordinate and the whole grid;
                            // for example, gridZ 1 with minChunkZ 5 gives chunk Z 6.
                            ChunkData generated = TerrainGenerator.INSTANCE.generateSurface(gridX, gridZ, gridX + minChunkX,
                                    gridZ + minChunkZ, chunkGrid, this.dirty);
                            chunkGrid[gridX][gridZ] = generated;
                            if (generated != null) {
                                progress = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            success = false;
                        }
                    }
                }
            }
            if (success) {
                break;
            }
            if (!progress) {
                return null;
            }
        }
        for (int chunkX = minChunkX; chunkX < maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ < maxChunkZ; chunkZ++) {
                // Builds evicted and never-cached coordinates; chunks already in the cache are
                // kept.
                if (!this.hasChunk(chunkX, chunkZ)) {
                    // Grid index is the world coordinate minus the minimum, e.g. minChunkX -3 and
                    // chunkX -1 give row 2.
                    Chunk created = TerrainGenerator.INSTANCE.buildChunk(this,
                            chunkGrid[chunkX - minChunkX][chunkZ - minChunkZ], chunkX, chunkZ);
                    this.chunks.put(chunkX + ";" + chunkZ, created);
                }
            }
        }
        return chunkGrid;
    }

    /**
     * Chunks are saved first and deletions run last, so a key that is both written and queued for
     * removal ends up deleted.
     */
    public void flush() {
        saveAllChunks();
        ((Map<DataEntry, byte[]>) this.writes).forEach(this::writeEntry);
        for (byte[] key : (Set<byte[]>) removedKeys) {
            context.database.delete(key);
        }
        removedKeys.clear();
    }

    public void saveAllChunks() {
        ((Set<String>) this.chunks.keySet()).forEach(this::saveChunk);
    }

    /**
     * The shift floors toward negative infinity: x -1 gives chunk -1 and local x -1 - (-16) = 15.
     */
    public Block getBlock(Dimension dimension, int x, int y, int z, String identifier) {
        int cX = x >> 4;
        int cZ = z >> 4;
        String key = cX + ";" + cZ;
        Chunk chunk = (Chunk) this.chunks.get(key);
        // The dimension only matters on a cache miss; with create true, getChunk makes a new chunk
        // when none is stored.
        if (chunk == null)
            chunk = getChunk(dimension, cX, cZ, true);
        Log.d("Test", "ChunkX: " + cX + "; " + "ChunkZ: " + cZ);
        return chunk.getBlock(x - (cX * 16), y, z - (cZ * 16), identifier);
    }

    /**
     * Clears the caches without saving anything, then closes the storage context.
     */
    @Override
    public void close() {
        clearAll();
        this.context.close();
    }

    public void putEntry(DataEntry entry, byte[] bAS) {
        this.writes.put(entry, bAS);
    }

    /**
     * Byte array keys compare by identity, so an array with equal contents adds a second entry.
     */
    public void putKey(byte[] key, byte[] value) {
        this.pendingKeys.put(key, value);
    }

    public Block getBlockWith(Dimension dimension, int x, int y, int z, String identifier, CompoundTag states) {
        int cX = x >> 4;
        int cZ = z >> 4;
        String key = cX + ";" + cZ;
        Chunk chunk = (Chunk) this.chunks.get(key);
        if (chunk == null)
            chunk = getChunk(dimension, cX, cZ, true);
        Log.d("Test", "ChunkX: " + cX + "; " + "ChunkZ: " + cZ);
        return chunk.getBlockWith(x - (cX * 16), y, z - (cZ * 16), identifier, states);
    }

    /**
     * Only the in-memory caches are dropped; regionEntries, writes and removedKeys stay as they
     * are.
     */
    public void clearAll() {
        this.chunks.clear();
        ((Map) this.regionCache.get(Dimension.OVERWORLD)).clear();
        ((Map) this.regionCache.get(Dimension.NETHER)).clear();
        ((Map) this.regionCache.get(Dimension.END)).clear();
    }

    public boolean hasChunk(int cX, int cZ) {
        String key = cX + ";" + cZ;
        Chunk chunk = (Chunk) this.chunks.get(key);
        if (chunk == null) {
            return false;
        }
        return true;
    }

    public void unloadChunk(int cX, int cZ) {
        unloadChunkIn(Dimension.OVERWORLD, cX, cZ);
    }

    public void unloadChunkIn(Dimension dimension, int cX, int cZ) {
        // Requires an entry for cX in regionEntries, otherwise the chained get returns null and
        // this line throws; an emptied X map is removed.
        ChunkInfo info = (ChunkInfo) ((Map) ((Map) this.regionEntries.get(dimension)).get(cX)).remove(cZ);
        if (((Map) ((Map) this.regionEntries.get(dimension)).get(cX)).isEmpty()) {
            ((Map) this.regionEntries.get(dimension)).remove(cX);
        }
        // Queues the chunk's database keys for deletion on the next flush.
        this.removedKeys.addAll(BlockIndexes.collectKeys(info));
        this.chunks.remove(cX + ";" + cZ);
        if (isChunkLoaded(dimension, cX, cZ)) {
            ((Map) ((Map) this.regionCache.get(dimension)).get(cX)).remove(cZ);
            if (((Map) ((Map) this.regionCache.get(dimension)).get(cX)).isEmpty()) {
                ((Map) this.regionCache.get(dimension)).remove(cX);
            }
        }
    }

    public ChunkData[][] collectChunks(int minChunkX, int minChunkZ, int maxChunkX, int maxChunkZ) {
        // Sizes come from the absolute differences; for example, min -2 and max 1 give 3 rows, for
        // chunks -2, -1 and 0.
        int[] dims = {Math.abs(minChunkX - maxChunkX), Math.abs(minChunkZ - maxChunkZ)};
        ChunkData[][] chunkDatas = (ChunkData[][]) Array.newInstance(ChunkData.class, dims);
        for (int i = 0; i < chunkDatas.length; i++) {
            int cX = i + minChunkX;
            for (int j = 0; j < chunkDatas[0].length; j++) {
                int cZ = j + minChunkZ;
                String key = cX + ";" + cZ;
                // Only cached chunks fill a cell; the rest stay null for the caller to generate.
                Chunk temp = (Chunk) this.chunks.get(key);
                if (temp != null) {
                    ChunkData newChunk = new ChunkData(cX, cZ, Dimension.OVERWORLD);
                    newChunk.elevation = temp.heights;
                    newChunk.biomes = temp.biomes;
                    newChunk.state = temp.state;
                    newChunk.defaultSurfaceBlock = temp.topBlock;
                    chunkDatas[i][j] = newChunk;
                }
            }
        }
        return chunkDatas;
    }

    /**
     * Looks in the cache, then in regionEntries by X and Z, then in the database; a chunk created
     * because create is true is cached straight away.
     */
    public Chunk getChunk(Dimension dim, int cX, int cZ, boolean create) {
        String key = cX + ";" + cZ;
        Chunk chunk = (Chunk) this.chunks.get(key);
        if (chunk != null) {
            Log.d("Test", "chunk from cache");
            return chunk;
        }
        Map<Integer, ChunkInfo> cChunk = (Map) ((Map) this.regionEntries.get(dim)).get(Integer.valueOf(cX));
        if (cChunk == null && create) {
            Chunk newChunk = ChunkSerializer.createChunk(this, cX, cZ);
            this.chunks.put(key, newChunk);
            return newChunk;
        } else if (cChunk == null) {
            return null;
        }
        ChunkInfo info = cChunk.get(Integer.valueOf(cZ));
        if (info == null && create) {
            Chunk newChunk = ChunkSerializer.createChunk(this, cX, cZ);
            this.chunks.put(key, newChunk);
            return newChunk;
        } else if (info == null) {
            return null;
        }
        Chunk loaded = ChunkSerializer.readChunkFromDB(this.context.database, info);
        // A stored chunk with no sub-chunks returns null when create is false, and it is not
        // cached then.
        if (loaded.sections.isEmpty() && !create) {
            return null;
        }
        Log.d("Test", "chunk from db");
        this.chunks.put(key, loaded);
        return loaded;
    }

    /**
     * Returns the live key view of writes, so removing a key from it also drops the queued entry.
     */
    public Set getEntryKeys() {
        return this.writes.keySet();
    }

    /**
     * Checks only regionCache, not the chunks map.
     */
    public boolean isChunkLoaded(Dimension dim, int chunkX, int chunkZ) {
        Map cChunk = (Map) ((Map) this.regionCache.get(dim)).get(Integer.valueOf(chunkX));
        if (cChunk == null) {
            return false;
        } else if (((RegionData) cChunk.get(Integer.valueOf(chunkZ))) != null) {
            return true;
        } else {
            return false;
        }
    }
}
