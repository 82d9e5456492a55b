/*
 * Adapts chunk.sections.forEach to ChunkSerializer.writeSectionEntry: each raw map entry is cast
 * to a Short section index and a ChunkSection, then written with the stored chunk and DB.
 */
package app.block;

import chunks.Chunk;
import chunks.ChunkSection;

import com.calmevia.leveldb.DB;

import java.util.function.BiConsumer;

public final class ChunkWriterConsumer implements BiConsumer {
    public final Chunk chunk;
    public final DB db;

    public ChunkWriterConsumer(Chunk chunk, DB db) {
        this.chunk = chunk;
        this.db = db;
    }

    @Override
    public final void accept(Object key, Object value) {
        ChunkSerializer.writeSectionEntry(this.chunk, this.db, (Short) key, (ChunkSection) value);
    }
}
