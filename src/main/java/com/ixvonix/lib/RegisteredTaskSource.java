/*
 * Used as the source of a Single: subscribe runs on the subscribing thread, copies the bundled
 * files when needed, asks the resource to load its saved state and emits the resource's task. The
 * copy is skipped whenever the config file exists, so a task copied once is not copied again.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.ResourceStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Loads a task that ships in the app: its files are copied from assets into the task folder the
 * first time, then the task is parsed and its saved progress read.
 */
public final class RegisteredTaskSource implements SingleOnSubscribe<PaintingTask> {
    public final PaintingTaskResource resource;

    public RegisteredTaskSource(PaintingTaskResource resource) {
        this.resource = resource;
    }

    @Override
    public void subscribe(SingleEmitter<PaintingTask> emitter) throws Exception {
        Context context = resource.appContext;
        String id = resource.taskId;
        if (!new File(PaintingTask.Companion.getConfigPath(context, id)).exists()) {
            String assetDir = TaskRegistry.ASSET_DIR + "/" + id;
            File taskDir = new File(DensityUtils.getTaskDir(context, id));
            // The result is ignored; if the folder could not be made, opening an output file
            // throws and the Single fails.
            taskDir.mkdirs();
            for (String name : context.getAssets().list(assetDir)) {
                try (InputStream input = context.getAssets().open(assetDir + "/" + name);
                     OutputStream output = new FileOutputStream(new File(taskDir, name))) {
                    // Copies in 8 KB chunks; read returns -1 at the end of the asset.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
            }
        }
        resource.task.setResourceStatus(ResourceStatus.Ready);
        resource.loadExecuteState();
        // A section info ERROR after loading ends the Single with an error instead of the task.
        if (resource.task.getSectionInfoStatus() == PaintingTask.Status.ERROR) {
            emitter.tryOnError(new Throwable("Fail to prepare painting task"));
            return;
        }
        emitter.onSuccess(resource.task);
    }
}
