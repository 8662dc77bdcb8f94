/*
 * One object type serves as an RxJava Function, an RxJava Consumer and a lazy factory, with shared
 * instances kept as constants. Only create reads kind: 3 builds a main-thread Handler, 4 a
 * renderer named after the calling thread, and any other kind loads native libraries and builds an
 * inference Core. accept and apply behave the same for every instance.
 */
package app.camera;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.intel.openvino.Core;

import io.reactivex.rxjava3.functions.Function;
import models.ModelFiles;
import io.reactivex.rxjava3.functions.Consumer;
import render.GpuRenderer;
import lazy.LazyHolder;

public final class SetupCallback implements Function, Consumer, LazyHolder.Factory {
    public final int kind;
    public SetupCallback(int kind) {
        this.kind = kind;
    }

    public static final SetupCallback MAIN_LOOPER_HANDLER = new SetupCallback(0);
    public static final SetupCallback OPENVINO_CORE = new SetupCallback(2);
    public static final SetupCallback MAIN_HANDLER = new SetupCallback(3);
    public static final SetupCallback GL_RENDERER = new SetupCallback(4);
    public static final SetupCallback ON_ERROR_LOGGER = new SetupCallback(5);
    public static final SetupCallback RENDER_SURFACE = new SetupCallback(8);
    public static final SetupCallback SURFACE_UPDATER = new SetupCallback(9);
    public static final SetupCallback FRAME_LISTENER = new SetupCallback(10);
    public static final SetupCallback PREVIEW_CONFIG = new SetupCallback(11);

    @Override
    public final Object create(Object arg) {
        switch(kind) {
            case 3: {
                return new Handler(Looper.getMainLooper());
            }
            case 4: {
                long id = Thread.currentThread().getId();
                Log.d("LocalFiltersEffect", "create render================= last: thread:" + id);
                // Each thread gets its own name, e.g. thread id 12 gives "ForOpenGL12".
                return GpuRenderer.create("ForOpenGL" + id);
            }
            default: {
                Context context = (Context) arg;
                // The first entry of SUPPORTED_ABIS is the device's preferred ABI, so the plugin
                // file is looked up under that ABI's folder.
                String abi = Build.SUPPORTED_ABIS[0];
                Log.d("OpenVinoFactory", "abi " + abi);
                String[] pathXmlFiles = ModelFiles.paths(context,
                        abi + "/plugins.xml");
                // Both libraries are loaded before the Core is constructed; repeat loadLibrary
                // calls for an already loaded library do nothing.
                System.loadLibrary("opencv_java4");
                System.loadLibrary("inference_engine_java_api");
                return new Core(pathXmlFiles[0]);
            }
        }

    }

    @Override
    public final void accept(Object throwable) {
        Log.e("HomeMakeFragment", "load config groups list failed due to ", (Throwable) throwable);
    }

    @Override
    public final Object apply(Object list) {
        // True only if some element is Boolean.TRUE; an empty list gives false.
        return ((List) list).contains(Boolean.TRUE);
    }
}
