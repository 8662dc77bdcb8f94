// Stand-in for the camera device (none under Robolectric): the camera factory, wrapping each camera2 camera.
package standin.camera;

import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.concurrent.CameraCoordinator;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInCameraFactory implements CameraFactory {
    private final CameraFactory camera2;
    private final Map<String, StandInCamera> cameras = new HashMap<>();

    StandInCameraFactory(CameraFactory camera2) {
        this.camera2 = camera2;
    }

    @Override
    public synchronized CameraInternal getCamera(String cameraId) throws CameraUnavailableException {
        StandInCamera camera = cameras.get(cameraId);
        if (camera == null) {
            camera = new StandInCamera(camera2.getCamera(cameraId));
            cameras.put(cameraId, camera);
        }
        return camera;
    }

    @Override
    public Set<String> getAvailableCameraIds() {
        return camera2.getAvailableCameraIds();
    }

    @Override
    public CameraCoordinator getCameraCoordinator() {
        return camera2.getCameraCoordinator();
    }

    @Override
    public Object getCameraManager() {
        return camera2.getCameraManager();
    }

    @Override
    public Observable<List<CameraIdentifier>> getCameraPresenceSource() {
        return camera2.getCameraPresenceSource();
    }

    @Override
    public void onCameraIdsUpdated(List<String> cameraIds) throws InitializationException {
        camera2.onCameraIdsUpdated(cameraIds);
    }

    @Override
    public void shutdown() {
        camera2.shutdown();
    }
}
