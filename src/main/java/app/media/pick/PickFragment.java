/*
 * Shows a grid of device images or videos from MediaStore and reports the one the user taps.
 * mediaType 1 means video and 2 means image everywhere in this code. onCreateView asks for the
 * matching read permission through EasyPermissions. Once it is granted and the fragment is
 * attached, onPermissionsGranted queries MediaStore newest first and installs MediaAdapter over
 * the cursor. Each bound tile gets a PickedMediaClickListener, which sends size and URI, plus
 * duration for videos, to a PickListener: the hosting activity if it implements one, else the
 * listener field. The view model's saved state supplies the media type, the column count and
 * whether a leading camera tile is shown.
 */
package app.media.pick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtelin.client.app_id_photo.cn.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import app.camera.EnumValues;
import app.idphoto.callbacks.ClickHandler;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import app.util.AppUtils;
import viewmodel.bridge.FragmentViewModelProviders;

public class PickFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate. Its SavedStateHandle holds KEY_MEDIA_TYPE, KEY_COLUMNS and
     * KEY_SHOW_CAMERA_BUTTON.
     */
    public PickViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * True between onAttach and onDetach. A permission grant only queries media while this is
     * true.
     */
    public boolean attached = false;
    /**
     * Starts as 2 (image) and is replaced in onCreate.
     */
    public int mediaType = 2;
    /**
     * Default receiver, used when the activity does not implement PickListener. Each pick is
     * posted to the activity's support FragmentManager, under RESULT_IMAGE for images and
     * RESULT_VIDEO for videos.
     */
    public PickListener listener = new PickListener() {
        @Override
        public final void onImagePicked(PickedImage image) {
            Log.d("CFPickFragment", "set result " + image.uri);
            Bundle bundle = new Bundle();
            bundle.putParcelable("RESULT_KEY_URI", image.uri);
            bundle.putLong("RESULT_KEY_SIZE", image.size);
            PickFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_IMAGE", bundle);
        }

        @Override
        public final void onVideoPicked(PickedVideo video) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("RESULT_KEY_URI", video.uri);
            bundle.putLong("RESULT_KEY_SIZE", video.size);
            bundle.putLong("RESULT_KEY_DURATION_MS", video.durationMs);
            PickFragment.this.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_VIDEO", bundle);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("CFPickFragment", "oncreate " + savedInstanceState);
        PickViewModel pickViewModel = FragmentViewModelProviders.forFragment(this, getArguments()).get(PickViewModel.class);
        this.viewModel = pickViewModel;
        // The saved KEY_MEDIA_TYPE, 1 when absent, is used as an index into EnumValues.values(2).
        // An index outside that array throws.
        this.mediaType = EnumValues.values(2)[pickViewModel.savedState.getLiveData("KEY_MEDIA_TYPE", 1).getValue()];
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cf_pick, container, false);
        this.recyclerView = rootView.findViewById(R.id.cf_pf_recycler_view);
        // The helper is used only to reach the context for the strings below.
        PermissionHelper<Fragment> helper = PermissionHelper.newInstance(this);
        String grantMessage = helper.getContext().getString(R.string.cf_grant_to_pick_photo);
        // Below API 33 the legacy storage permission covers both types. From API 33 on, the
        // granular permission for the type is asked, for example READ_MEDIA_VIDEO when mediaType
        // is 1. Request code 101 ties the result to this request. The rationale falls back to
        // rationale_ask when cf_grant_to_pick_photo is null.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 101, Build.VERSION.SDK_INT < 33 ? "android.permission.READ_EXTERNAL_STORAGE" : mediaType == 1 ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_MEDIA_IMAGES").setRationale(grantMessage == null ? helper.getContext().getString(R.string.rationale_ask) : grantMessage).setPositiveButtonText(helper.getContext().getString(android.R.string.ok)).setNegativeButtonText(helper.getContext().getString(android.R.string.cancel)).setTheme(-1).build());
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // No adapter exists until permission is granted, so nothing is closed if the grid never
        // loaded.
        super.onDestroyView();
        // The grid's cursor is closed with its view; a new view queries again once granted.
        if (this.recyclerView.getAdapter() != null) {
            ((MediaAdapter) this.recyclerView.getAdapter()).cursor.close();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the flag stops a late permission grant from querying into a detached fragment.
        this.attached = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions sorts the system result into onPermissionsGranted and
        // onPermissionsDenied for this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads back as an index.
        outState.putInt("KEY_MEDIA_TYPE", EnumValues.ordinal(this.mediaType));
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant that arrives while detached is ignored, and the grid stays empty.
        if (this.attached) {
            Context context = getContext();
            if (context == null) {
                Log.e("CFPickFragment", "context is null");
                return;
            }
            // The same KEY_COLUMNS value, default 3, sets the grid span here and the tile height
            // in MediaAdapter.
            int columns = this.viewModel.savedState.getLiveData("KEY_COLUMNS", 3).getValue();
            this.recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
            // Image collection by default, video collection for mediaType 1.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            if (this.mediaType == 1) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            // MediaAdapter reads _id and _size from these columns, plus orientation for images or
            // duration for videos.
            String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "_size", "orientation", "mime_type", "date_added"};
            if (this.mediaType == 1) {
                projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "_size", "mime_type", "date_added", "duration"};
            }
            String selection = null;
            String[] selectionArgs = null;
            // For videos, only entries with a duration above zero are listed.
            if (this.mediaType == 1) {
                selectionArgs = new String[]{"0"};
                selection = "duration > ?";
            }
            // Sorted by date_added descending, so the newest media comes first.
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date_added desc");
            // The adapter keeps this cursor open until onDestroyView closes it.
            this.recyclerView.setAdapter(new MediaAdapter(context, cursor));
            return;
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial is only logged; the grid stays empty.
        Log.e("CFPickFragment", "onPermissionsDenied");
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Marks the fragment as attached; onPermissionsGranted checks this flag.
        this.attached = true;
    }

    /**
     * Holder for the optional camera tile at adapter position 0, created for view type 1.
     */
    public static final class CameraHolder
     extends ThumbnailHolder {
        public CameraHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An activity that implements this receives picks directly instead of the fragment-result
     * listener.
     */
    public static interface PickListener {
        public void onImagePicked(PickedImage image);

        public void onVideoPicked(PickedVideo video);
    }

    public static final class PickedImage
     extends PickedMedia {
        public PickedImage(long size, Uri uri) {
            super(size, uri);
        }
    }

    /**
     * size comes from the _size column. uri is the item's content URI, built from the collection
     * URI and the row id.
     */
    public static class PickedMedia {
        public long size;
        public Uri uri;

        public PickedMedia(long size, Uri uri) {
            this.size = size;
            this.uri = uri;
        }
    }

    public static final class PickedVideo
     extends PickedMedia {
        /**
         * Read from the video's duration column, in milliseconds.
         */
        public long durationMs;

        public PickedVideo(long size, Uri uri, long durationMs) {
            super(size, uri);
            this.durationMs = durationMs;
        }
    }

    public static final class PickViewModel
     extends ViewModel {
        public SavedStateHandle savedState;

        public PickViewModel(SavedStateHandle savedState) {
            this.savedState = savedState;
        }

        /**
         * Defaults to false. When true, the grid gains a leading camera tile and every media row
         * shifts down by one.
         */
        public final LiveData<Boolean> getShowCameraButton() {
            return this.savedState.getLiveData("KEY_SHOW_CAMERA_BUTTON", Boolean.FALSE);
        }
    }

    /**
     * durationView and groupView are shown only for videos.
     */
    public static final class MediaHolder
     extends ThumbnailHolder {
        public TextView durationView;
        public View groupView;

        public MediaHolder(View itemView) {
            super(itemView);
            this.durationView = itemView.findViewById(R.id.cf_item_duration);
            this.groupView = itemView.findViewById(R.id.cf_item_video_group);
        }
    }

    /**
     * Base holder; both tile kinds have an image view.
     */
    public static class ThumbnailHolder
    extends RecyclerView.ViewHolder {
        public ImageView imageView;
    
        public ThumbnailHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.cf_item_image);
        }
    }


    /**
     * Binds MediaStore cursor rows to grid tiles, with an optional camera tile in front.
     */
    public final class MediaAdapter
     extends RecyclerView.Adapter {
        public final PickFragment owner = PickFragment.this;
        /**
         * Both formats use GMT, so a duration in milliseconds formats as elapsed time with no zone
         * offset, for example 3000 gives 00:03.
         */
        public SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
        public LayoutInflater inflater;
        public SimpleDateFormat minuteFormat;
        /**
         * Owned by the adapter from construction until PickFragment.onDestroyView closes it.
         */
        public Cursor cursor;
        /**
         * Tile height in pixels, the shorter screen side divided by the column count.
         */
        public int thumbSize;
        /**
         * Column indices are looked up once here, not on every bind.
         */
        public int idColumn;
        public int sizeColumn;
        public int durationColumn;
        public int orientationColumn;

        public MediaAdapter(Context context, Cursor cursor) {
            this.minuteFormat = new SimpleDateFormat("mm:ss");
            this.hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            this.minuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            this.cursor = cursor;

            // Only the columns of the current type are resolved. Any other mediaType leaves all
            // indices at 0.
            if (PickFragment.this.mediaType == 2) {
                this.idColumn = cursor.getColumnIndex("_id");
                this.sizeColumn = cursor.getColumnIndex("_size");
                this.orientationColumn = cursor.getColumnIndex("orientation");
            } else if (PickFragment.this.mediaType == 1) {
                this.idColumn = cursor.getColumnIndex("_id");
                this.durationColumn = cursor.getColumnIndex("duration");
                this.sizeColumn = cursor.getColumnIndex("_size");
            }

            this.inflater = LayoutInflater.from(context);
            int columns = PickFragment.this.viewModel.savedState.getLiveData("KEY_COLUMNS", 3).getValue();
            // -1 means the shorter screen side has not been computed yet. It is computed once and
            // kept in AppUtils for later adapters.
            if (AppUtils.minScreenSize == -1) {
                if (AppUtils.cachedMetrics == null) {
                    AppUtils.cachedMetrics = context.getResources().getDisplayMetrics();
                }
                DisplayMetrics metrics = AppUtils.cachedMetrics;
                AppUtils.minScreenSize = Math.min(metrics.heightPixels, metrics.widthPixels);
            }
            // For example, a 1080 by 2340 screen with 3 columns gives 1080 / 3 = 360 pixels.
            this.thumbSize = AppUtils.minScreenSize / columns;
        }

        @Override
        public final int getItemCount() {
            // The camera tile adds one slot in front of the cursor rows.
            if (PickFragment.this.viewModel.getShowCameraButton().getValue()) {
                return this.cursor.getCount() + 1;
            }
            return this.cursor.getCount();
        }

        @Override
        public final int getItemViewType(int position) {
            // Only position 0 can be the camera tile, and only while the flag is true.
            if (position == 0 && PickFragment.this.viewModel.getShowCameraButton().getValue()) {
                return 1;
            }
            return 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
            // The cast holds because onCreateViewHolder only creates ThumbnailHolder subclasses.
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            Context context = PickFragment.this.getContext();
            // getContext is null once the fragment is detached; binding then stops before touching
            // the tile.
            if (context == null) {
                Log.e("CFPickFragment", "context is null");
                return;
            }
            // Tile height is fixed to thumbSize; the width comes from the grid span.
            thumbnailHolder.itemView.getLayoutParams().height = this.thumbSize;
            if (thumbnailHolder instanceof MediaHolder) {
                MediaHolder mediaHolder = (MediaHolder)thumbnailHolder;
                // Adapter positions shift by one when the camera tile is shown, so position 5
                // reads cursor row 4.
                int position = (PickFragment.this.viewModel.getShowCameraButton().getValue()).booleanValue() ? adapterPosition - 1 : adapterPosition;
                this.cursor.moveToPosition(position);
                int mediaId = this.cursor.getInt(this.idColumn);
                long size = this.cursor.getLong(this.sizeColumn);
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                int mediaType = PickFragment.this.mediaType;
                long durationMs = 0;
                int orientation = 0;
                if (mediaType == 1) {
                    mediaHolder.groupView.setVisibility(View.VISIBLE);
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    durationMs = this.cursor.getLong(this.durationColumn);
                    // Durations above 59000 ms include hours: 75000 gives 00:01:15, while 42000
                    // gives 00:42.
                    String durationStr = (durationMs > 59000 ? this.hourFormat : this.minuteFormat).format(durationMs);
                    mediaHolder.durationView.setText(durationStr);
                    Log.d("CFPickFragment", "duration: " + durationMs + " str:" + durationStr + " size:" + size);
                } else {
                    // Orientation is read only for images and passed to the click listener; videos
                    // keep 0.
                    orientation = this.cursor.getInt(this.orientationColumn);
                    mediaHolder.groupView.setVisibility(View.GONE);
                }
                // The row id is appended to the collection URI, so id 42 gives the collection URI
                // followed by /42.
                Uri itemUri = Uri.withAppendedPath(uri, Integer.toString(mediaId));
                Glide.with(context).asBitmap().load(itemUri).centerCrop().listener(new ImageLoadListener()).into(mediaHolder.imageView);
                // A fresh listener on each bind captures this row's values, so a recycled tile
                // reports the row it now shows.
                mediaHolder.itemView.setOnClickListener(new PickedMediaClickListener(this, size, itemUri, durationMs, orientation));
            } else if (thumbnailHolder instanceof CameraHolder) {
                ((CameraHolder) thumbnailHolder).imageView.setOnClickListener(new ClickHandler(this, 7));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ThumbnailHolder holder;

            // View type 1 comes from getItemViewType and marks the camera tile.
            if (viewType == 1) {
                View view = this.inflater.inflate(R.layout.cf_pick_item_camera, parent, false);
                holder = new CameraHolder(view);
            } else {
                View view = this.inflater.inflate(R.layout.cf_pick_item, parent, false);
                holder = new MediaHolder(view);
            }

            return holder;
        }

    }



}
