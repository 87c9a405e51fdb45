/*
 * Copies the bundled asset of the given name to the app's database path, but only once: an
 * existing file is kept as it is.
 */
package com.velmeria.course.db;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class DatabaseInitializer {

    public void init(Context context, String name) {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        // On a fresh install the databases folder may not exist yet, and Files.copy needs it to be
        // there.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name)) {
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            Log.e("DatabaseInitializer", "copy " + name, e);
        }
    }
}
