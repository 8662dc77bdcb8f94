/*
 * Hosts the ID-photo editor screen. onCreate gets the fragment-scoped and activity-scoped models,
 * starts a worker thread and wires the effect graph. onViewCreated binds the views, builds the
 * edit state machine and connects the models' LiveData to the graph. The graph and its own
 * observers follow the fragment's lifecycle, while views, states and request observers follow the
 * view's lifecycle, so a re-created view gets new states and observers against the same graph.
 * decoded holds back the panels' requests until the first photo arrives, and onDestroy ends the
 * worker thread those requests run on.
 */
package com.valtelin.client.app_id_photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import app.drawable.DrawableRequest;
import app.edit.EditBackgroundState;
import app.edit.EditCropState;
import app.edit.EditMaskState;
import app.edit.ErrorState;
import app.edit.InitState;
import app.edit.LoadingState;
import app.edit.NormalState;
import app.edit.StateManager;
import app.edit.ViewVisibilityState;
import app.filter.LocalFiltersEffect;
import app.filter.LocalFiltersViewModel;
import app.idphoto.callbacks.ClickHandler;
import app.idphoto.callbacks.ComponentSupplier;
import app.idphoto.callbacks.EditorClickListener;
import app.idphoto.callbacks.EditorPreviewObserver;
import app.idphoto.callbacks.EditorStateObserver;
import app.idphoto.callbacks.ParcelablePhotoConfig;
import app.idphoto.callbacks.PhotoConfigViewModel;
import app.idphoto.callbacks.PreviewRefreshTask;
import app.idphoto.callbacks.PreviewReloadTask;
import app.media.pick.CameraCallback;
import app.ui.ScreenBinding;
import effect.BackgroundEffect;
import effect.DecodeEffect;
import effect.DrawableHolderEffect;
import effect.FgOverBgEffect;
import effect.ForegroundEffect;
import effect.MaskEffect;
import effect.TextFrameEffect;
import effect.TransformEffect;
import face.FaceInfo;
import history.HistoryModel;
import pickphoto.PickPhotoModel;
import pickphoto.PickPhotoSheet;
import util.RectMath;
import viewmodel.BackgroundEffectModel;
import viewmodel.TextFrameEffectModel;
import viewmodel.CropModel;
import viewmodel.bridge.FragmentViewModelProviders;

/**
 * The editor. Arguments: IPEditorFragment_URI_ORIGIN (the photo), IPEditorFragment_TITLE, and for
 * a photo size IPEditorFragment_FACE with IPEditorFragment_SHOW_CONFIG true (the size is the
 * activity's KEY_PHOTO_CONFIG). The photo runs through an effect graph on a worker thread: decode,
 * crop (aligned to the face at the size), filters, matting, the person over the background, and
 * the size labels; the result is shown in the photo view and handed to the export sheet.
 */
public class IPEditorFragment extends Fragment {

    /**
     * Created in onCreateView, so onViewCreated and later callbacks are the first places that may
     * use it.
     */
    public ScreenBinding binding;
    /**
     * Rebuilt by setUpStates for every new view, because its states hold that view's widgets.
     */
    public StateManager editStateMachine;
    public SourceViewModel sourceViewModel;
    public PhotoConfigViewModel editorViewModel;
    public ExportSheetDialog.ExportViewModel exportStateViewModel;
    public ExportSheetDialog exportDialog;
    /** The crop; its saved state also holds the face and size the crop is aligned to. */
    public CropModel cropModel;
    /** The background; its requests run the graph again from the background. */
    public BackgroundEffectModel backgroundModel;
    public HistoryModel historyModel;
    public TextFrameEffectModel textFrameModel;
    public LocalFiltersViewModel filtersViewModel;
    public FilterSelectFragment.FilterViewModel filterPanelModel;
    public BackgroundColorFragment.BackgroundColorViewModel backgroundColorViewModel;
    /** The background image picked in the gallery sheet. */
    public PickPhotoModel pickModel;

    /** The graph's source: the decoded photo. */
    public DecodeEffect renderInput;
    public ForegroundEffect foreground;
    public FgOverBgEffect composite;
    /** The graph's end, shown in the photo view; its drawable stays the same object. */
    public DrawableHolderEffect compositeRenderer;
    /**
     * Produces the 256 by 256 preview bitmaps of the cropped photo on the worker handler.
     */
    public DrawableRequest previewRequest;

    /**
     * Started in onCreate and quit in onDestroy, so it lives as long as the fragment does.
     */
    public HandlerThread workerThread;
    /**
     * Posts graph work onto workerThread's looper.
     */
    public Handler workerHandler;
    /**
     * Posts work back to the UI thread.
     */
    public Handler mainHandler;
    /** Enters STATE_LOADING. */
    public PreviewReloadTask loadingTask;
    /** Redraws and returns to STATE_NORMAL. */
    public PreviewReloadTask redrawTask;
    /** Redraws after a size change and returns to STATE_NORMAL. */
    public PreviewRefreshTask resizeRedrawTask;
    /** Set once the photo is decoded: from then on requests may run the graph. */
    public boolean decoded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These models are scoped to this fragment and receive its arguments, which
        // SourceViewModel reads from its SavedStateHandle under the IPEditorFragment_ keys.
        ViewModelProvider provider = FragmentViewModelProviders.forFragment(this, getArguments());
        sourceViewModel = provider.get(SourceViewModel.class);
        exportStateViewModel = provider.get(ExportSheetDialog.ExportViewModel.class);
        cropModel = provider.get(CropModel.class);
        backgroundModel = provider.get(BackgroundEffectModel.class);
        historyModel = provider.get(HistoryModel.class);
        textFrameModel = provider.get(TextFrameEffectModel.class);
        filtersViewModel = provider.get(LocalFiltersViewModel.class);
        filterPanelModel = provider.get(FilterSelectFragment.FilterViewModel.class);
        backgroundColorViewModel = provider.get(BackgroundColorFragment.BackgroundColorViewModel.class);
        pickModel = provider.get(PickPhotoModel.class);
        // Scoped to the activity, so the photo config is shared with other fragments of the same
        // activity.
        editorViewModel = FragmentViewModelProviders.forActivity(this, null).get(PhotoConfigViewModel.class);

        workerThread = new HandlerThread("IPEditorFragment");
        // The thread must be started before getLooper is called; otherwise getLooper returns null
        // and the Handler cannot be built on it.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        loadingTask = new PreviewReloadTask(this, 1);
        redrawTask = new PreviewReloadTask(this, 0);
        resizeRedrawTask = new PreviewRefreshTask(this, 1);

        exportDialog = new ExportSheetDialog();
        // The child fragment manager ties the export sheet to this fragment rather than to the
        // activity.
        exportDialog.fragmentManager = getChildFragmentManager();
        exportDialog.title = "IPExportSheet";

        // Runs before any view exists, because onViewCreated reads renderInput, foreground and
        // compositeRenderer, so the graph must already be built.
        buildGraph(requireContext());

        // Registered with this fragment as the lifecycle owner, so the callback catches back
        // presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
    }

    /**
     * decode -> crop -> filters -> (matting of the crop) -> person over the background (the
     * filtered photo, a colour or an image) -> size labels -> the shown holder.
     */
    private void buildGraph(Context context) {
        // The models outlive a re-created fragment: drop the nodes of an earlier graph.
        cropModel.nodes.list.clear();
        backgroundModel.nodes.list.clear();
        historyModel.nodes.list.clear();
        textFrameModel.nodes.list.clear();
        filtersViewModel.nodes.list.clear();

        // The decode node is the only source; every other node reads from it through transform.
        renderInput = new DecodeEffect(context);
        TransformEffect transform = new TransformEffect(cropModel);
        transform.connect("KEY_INPUT", renderInput);
        LocalFiltersEffect filters = new LocalFiltersEffect(context, this, filtersViewModel);
        filters.connect("KEY_INPUT_LOCAL_FILTERS", transform);
        // Matting reads the crop before the filters are applied, so changing a filter does not
        // give the mask a different image.
        MaskEffect mask = new MaskEffect(context, historyModel);
        mask.connect("KEY_INPUT_FOR_MASK", transform);
        foreground = new ForegroundEffect();
        foreground.connect("KEY_INPUT_IMAGE_FOR_FOREGROUND", filters);
        foreground.connect("KEY_INPUT_MASK_FOR_FOREGROUND", mask);
        BackgroundEffect background = new BackgroundEffect(context, backgroundModel);
        background.connect("KEY_INPUT_ORIGIN", filters);
        background.connect("KEY_INPUT_SIZE_REFERENCE", transform);
        composite = new FgOverBgEffect();
        composite.connect("KEY_INPUT_FG_FOR_FGOBG", foreground);
        composite.connect("KEY_INPUT_BG_FOR_FGOBG", background);
        TextFrameEffect frame = new TextFrameEffect(textFrameModel, context);
        frame.connect("FrameEffect.INPUT", composite);
        // Starts with a transparent drawable, so the photo view has something to show before the
        // first render.
        compositeRenderer = new DrawableHolderEffect(new ColorDrawable(Color.TRANSPARENT));
        compositeRenderer.lastIndex = 0;
        compositeRenderer.connect("KEY_INPUT_FOR_HOLDER_0", frame);

        // The cropped photo, small, is the panels' preview.
        previewRequest = new DrawableRequest(transform.drawableState, new Size(256, 256), this, workerHandler);
        // Both observers use the fragment rather than the view as owner, so they are registered
        // once with the graph and outlive a re-created view.
        previewRequest.bitmapData.observe(this, new EditorPreviewObserver(this, 3));
        composite.drawableState.observe(this, new EditorStateObserver(this, 2));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ScreenBinding.inflate(inflater, container, false);
        return binding.coordinatorRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner owner = getViewLifecycleOwner();
        // Reset for each new view: the request observers registered by onPhotoDecoded were tied to
        // the old view's lifecycle and must be registered again.
        decoded = false;
        binding.titleText.setText(sourceViewModel.savedState.<String>get("IPEditorFragment_TITLE"));
        // Set once per view; later renders update this same drawable, so no further
        // setImageDrawable call is needed.
        binding.photoView.setImageDrawable(compositeRenderer.getDrawable());
        // The states must exist before the observers below, which change state when a photo, an
        // error or a picked background arrives.
        setUpStates(owner);

        binding.toolbar.setNavigationOnClickListener(new EditorClickListener(this, 1));
        binding.cropButton.setOnClickListener(new ClickHandler(this, 4));
        binding.maskButton.setOnClickListener(new EditorClickListener(this, 0));
        binding.fab.setOnClickListener(new EditorClickListener(this, 2));
        // A background image comes from the gallery sheet, as on the tools page.
        PickPhotoSheet sheet = PickPhotoSheet.newInstance(getChildFragmentManager(), "pickBackground", null, null);
        // The sheet is created once per view, with the child fragment manager, and handed to the
        // click handler.
        view.findViewById(R.id.ip_editor_bg_image).setOnClickListener(new ClickHandler(sheet, 1));

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 2 is the adjust tab; positions 0 and 1 take fresh panels from the
                // suppliers, the background colour panel and the filter panel.
                if (position == 2) {
                    return new SelectionBaseFragment();
                }
                return (Fragment) (position == 0 ? ComponentSupplier.BACKGROUND_COLOR_PANEL : ComponentSupplier.FILTER_PANEL).get();
            }

            @Override
            public int getItemCount() {
                // Must match the three tab labels set by the mediator below.
                return 3;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.ip_editor_tab_background
                        : position == 1 ? R.string.ip_editor_tab_filter : R.string.ip_editor_tab_adjust)).attach();

        // Boolean.TRUE.equals treats a missing argument, which get returns as null, the same as
        // false.
        Boolean showConfig = sourceViewModel.savedState.<Boolean>get("IPEditorFragment_SHOW_CONFIG");
        ParcelablePhotoConfig photoConfig = editorViewModel.getPhotoConfig().getValue();
        if (Boolean.TRUE.equals(showConfig) && photoConfig != null) {
            // The print size in mm: the height on the left, the width on top.
            IP$PhotoConfig config = photoConfig.config;
            // Each label is a config dimension scaled by the config's dpi through
            // RectMath.scaleValue; the two trailing nulls leave the other two entries without
            // text.
            textFrameModel.owner.set("TextFrameEffectModel.KEY_TEXT_FRAME", new String[]{
                    getString(R.string.ip_editor_size_mm, RectMath.scaleValue(config.getHeight(), config.getDpi())),
                    getString(R.string.ip_editor_size_mm, RectMath.scaleValue(config.getWidth(), config.getDpi())),
                    null, null});
        }

        // Observed with the view's lifecycle owner, so decode callbacks stop when this view is
        // destroyed.
        renderInput.drawableState.observe(owner, this::onPhotoDecoded);
        // The aligned crop changes the shown photo's size once it is applied: fit it to the view
        // again, as resizeRedrawTask does after a decode.
        compositeRenderer.drawableState.observe(owner, drawable -> binding.photoView.invalidateDrawable(drawable));
        // The Uri first: its plain decode runs the whole graph before any aligned one.
        sourceViewModel.getUri().observe(owner, new EditorStateObserver(this, 1));
        sourceViewModel.getFace().observe(owner, new EditorPreviewObserver(this, 1));
        cropModel.requested.observe(owner, new EditorPreviewObserver(this, 2));
        backgroundModel.getData().observe(owner, new EditorPreviewObserver(this, 0));
        pickModel.isEnabled.observe(owner, picked -> {
            // A picked background image is placed by hand before it is applied.
            if (picked) {
                // Clearing the flag first means this observer sees false on the next dispatch, so
                // each pick is handled only once.
                pickModel.setEnabled(false);
                // The picked Uri goes to the background model under ID_IMAGE before the background
                // edit state opens on it.
                backgroundModel.select("ID_IMAGE", pickModel.getImageUri().getValue());
                editStateMachine.changeState("STATE_EDIT_BG");
            }
        });
    }

    private void setUpStates(LifecycleOwner owner) {
        editStateMachine = new StateManager();
        editStateMachine.running = true;
        editStateMachine.addState(new InitState());
        editStateMachine.addState(new NormalState());
        editStateMachine.addState(new LoadingState(binding.loadingLayout));
        editStateMachine.addState(new ErrorState(binding.errorLayout, binding.errorButton));

        // The crop edit works on renderInput, the decoded photo before the crop, so the whole
        // photo is available to re-frame.
        EditCropState crop = new EditCropState(binding.photoView, binding.cropCanvasBinding, binding.doneButton, cropModel, renderInput, owner);
        crop.resetButton = binding.cropControlsBinding.resetButton;
        crop.rotationBar = binding.cropControlsBinding.rotationBar;
        crop.addVisibleView(binding.cropControlsBinding.root);
        // The mask edit posts to the main handler, while the background edit below posts to the
        // worker handler.
        EditMaskState mask = new EditMaskState(binding.maskControlsBinding, binding.photoView, binding.doneButton, historyModel, foreground, owner, mainHandler);
        EditBackgroundState background = new EditBackgroundState(binding.photoView, binding.toonCanvasBinding, binding.doneButton, backgroundModel, foreground, owner, workerHandler);
        for (ViewVisibilityState state : new ViewVisibilityState[]{crop, mask, background}) {
            // While editing, only the edit's own controls and Done are shown.
            state.addHiddenView(binding.toolsLayout);
            state.addHiddenView(binding.panelsLayout);
            state.addHiddenView(binding.fab);
            editStateMachine.addState(state);
        }
        // Every new view starts in STATE_INIT, whatever state the previous view's machine was in.
        editStateMachine.changeState("STATE_INIT");
    }

    /**
     * The decoded photo, or null when it cannot be read. Once there is a photo, the background
     * and filter panels' requests run the graph.
     */
    private void onPhotoDecoded(Drawable drawable) {
        if (drawable == null) {
            // An unreadable photo goes to the error state and registers no request observers.
            editStateMachine.changeState("STATE_ERROR");
            return;
        }
        // Only the first decode for a view registers the observers; without this check, later
        // decodes such as an aligned one would add duplicate observers and run each request more
        // than once.
        if (!decoded) {
            decoded = true;
            LifecycleOwner owner = getViewLifecycleOwner();
            backgroundModel.requested.observe(owner, new EditorStateObserver(this, 0));
            filtersViewModel.requested.observe(owner, new CameraCallback(filtersViewModel, loadingTask, mainHandler, workerHandler, redrawTask, 1));
        }
    }

    /** Back leaves an edit without keeping it, or else the editor. */
    public final void handleBackPress() {
        if (editStateMachine.isCurrentState("STATE_EDIT_CROP") || editStateMachine.isCurrentState("STATE_EDIT_MASK")
                || editStateMachine.isCurrentState("STATE_EDIT_BG")) {
            editStateMachine.changeState("STATE_NORMAL");
        } else {
            // navigateUp pops this destination off the navigation back stack.
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages that are already due finish before the looper stops, and drops
        // delayed ones.
        workerThread.quitSafely();
    }

    /**
     * The editor's arguments: the photo and, for a photo size, the face.
     */
    public static final class SourceViewModel extends ViewModel {
        /**
         * Values kept under its keys also survive process re-creation, along with the fragment's
         * saved state.
         */
        public final SavedStateHandle savedState;

        public SourceViewModel(SavedStateHandle savedState) {
            this.savedState = savedState;
        }

        public LiveData<Uri> getUri() {
            // getLiveData returns a LiveData bound to the key, so a later set under the same key
            // notifies its observers.
            return savedState.getLiveData("IPEditorFragment_URI_ORIGIN");
        }

        public LiveData<FaceInfo> getFace() {
            return savedState.getLiveData("IPEditorFragment_FACE");
        }
    }
}
