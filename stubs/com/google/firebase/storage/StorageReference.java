// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, served by no registry
// here): a path in the local-file bucket of the FirebaseStorage stand-in.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {

    private static final Executor IO = Executors.newSingleThreadExecutor();

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // The library rejects an empty child and strips a trailing slash; this stub accepts both,
        // so "a" plus "" gives "a/".
        String joined = (path + "/" + pathString).replaceAll("/+", "/");
        return new StorageReference(root, joined.startsWith("/") ? joined.substring(1) : joined);
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(root, path);
        if (!file.isFile()) {
            // The library fails with a StorageException coded object-not-found and gives an https
            // URL; this stub gives a file Uri.
            return Tasks.forException(new FirebaseException("Object does not exist at location."));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    // Uploads a local file (file:// Uri) in the background.
    public Task<Void> putFile(Uri uri) {
        File target = new File(root, path);
        return Tasks.call(IO, () -> {
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(uri.getPath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        });
    }
}
