/*
 * Wraps several filters as one filter that draws whichever is selected and exposes their
 * parameters as shared slider groups. The constructor pairs controllers with the same range and
 * step across the filters into EffectControllerGroup objects, indexes the filters by getName and
 * creates a passthrough default. Afterwards selectedKey chooses the filter used by onDraw, apply
 * and currentFilter, and a null or unknown key falls back to the default. pause, resume and
 * onSizeChanged reach every member and the default, so any of them is ready when the selection
 * changes.
 */
package app.filter;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import gpufilter.ImageFilter;
import gpufilter.FilterController;
import listeners.EmptyTarget;
import presets.PassthroughFilter;

/**
 * 滤镜选择器
 */
public final class FilterGroupSelector extends ImageFilter {
    // filters 滤镜列表
    public ArrayList<ImageFilter> filters;
    // filtersByName 根据滤镜名字找到滤镜
    public HashMap<String, ImageFilter> filtersByName = new HashMap<>();
    // groupsByName 根据滤镜名字找到参数
    public HashMap<String, List<EffectControllerGroup>> groupsByName = new HashMap<>();
    // groups 参数
    public ArrayList<EffectControllerGroup> groups = new ArrayList<>();
    // defaultFilter 没有选择滤镜时使用的默认滤镜
    public PassthroughFilter defaultFilter;
    /**
     * Set to true by the constructor; while true, getControllers reports the shared groups instead
     * of the current filter's own controllers.
     */
    public boolean isGroup = false;
    // name 名字
    public final String name;
    // selectedKey 当前选择的滤镜名字
    public String selectedKey;

    public FilterGroupSelector(Collection collection, String name) {
        this.filters = new ArrayList<>(collection);
        this.isGroup = true;
        this.name = name;
        // One queue per filter, in the same order as filters, holding the controllers not yet
        // placed in a group, so a queue index is also a filter index.
        ArrayList<LinkedList<FilterController>> pending = new ArrayList<>();

        for (ImageFilter filter : this.filters) {
            pending.add(new LinkedList<>(Arrays.asList(filter.getControllers())));
            Log.d("GPUImageFilterSelect", "filter:" + filter + " controllers:" + filter.getControllers().length);
        }

        // 把各滤镜中范围相同的参数合成一组
        while (true) {
            FilterController first = null;
            int index;

            // The head of the first non-empty queue seeds a new group; index stays at that filter,
            // so the matching below looks only at later filters.
            for (index = 0; index < pending.size(); index++) {
                LinkedList<FilterController> queue = pending.get(index);
                if (queue.size() > 0) {
                    first = queue.get(0);
                    queue.remove(0);
                    break;
                }
            }

            Log.d("GPUImageFilterSelect", "start " + first);
            // Every queue is empty, so all controllers are grouped; an empty filter collection
            // reaches this on the first pass. Only now are the name index and the default filter
            // built.
            if (first == null) {
                for (ImageFilter filter : (Collection<ImageFilter>) collection) {
                    this.filtersByName.put(filter.getName(), filter);
                }

                this.defaultFilter = new PassthroughFilter();
                return;
            }

            ArrayList<FilterController> members = new ArrayList<>();
            ArrayList<Integer> memberIndexes = new ArrayList<>();
            members.add(first);
            memberIndexes.add(Integer.valueOf(index));

            while (true) {
                // Each later filter gives at most one member: the first remaining controller whose
                // max, min and step equal the seed's. Example: A has [x 0..1, y -1..1] and B has
                // [p -1..1, q 0..1]; the first pass groups x with q, the second groups y with p,
                // the third ends the loop.
                index++;
                if (index >= pending.size()) {
                    break;
                }

                LinkedList<FilterController> queue = pending.get(index);
                for (FilterController candidate : queue) {
                    if (first.maxValue == candidate.maxValue && first.minValue == candidate.minValue && first.stepValue == candidate.stepValue) {
                        members.add(candidate);
                        memberIndexes.add(Integer.valueOf(index));
                        queue.remove(candidate);
                        // Breaking right after the removal ends the for-each loop before it steps
                        // on the changed list.
                        break;
                    }
                }
            }

            float defaultValue = 0.0F;
            float minValue = 0.0F;
            float maxValue = 0.0F;
            float stepValue = 0.0F;
            int position = 0;

            // Rechecks that all members share the seed's range and step; the group's default value
            // comes from the seed alone.
            for (FilterController member : members) {
                if (position == 0) {
                    defaultValue = member.defaultValue;
                    maxValue = member.maxValue;
                    minValue = member.minValue;
                    stepValue = member.stepValue;
                } else if (maxValue != member.maxValue || minValue != member.minValue || stepValue != member.stepValue) {
                    throw new IllegalStateException("controller " + members + " " + position + " should not in the group");
                }
                position++;
            }

            EffectControllerGroup group = new EffectControllerGroup(defaultValue, minValue, maxValue, stepValue, new EmptyTarget(), members);

            // The same group is listed under each member filter's name, so one filter name leads
            // to every shared slider that moves it.
            for (Integer memberIndex : memberIndexes) {
                String filterName = this.filters.get(memberIndex).getName();
                List<EffectControllerGroup> groupList = this.groupsByName.get(filterName);
                if (groupList == null) {
                    groupList = new ArrayList<>();
                    this.groupsByName.put(filterName, groupList);
                }

                groupList.add(group);
            }

            this.groups.add(group);
        }
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        Log.d("GPUImageFilterSelect", new StringBuilder("onDraw ").append(this.currentFilter()).toString());
        this.currentFilter().onDraw(textureId, vertexBuffer, texCoordBuffer);
    }

    // The CPU render draws the current filter, as onDraw does.
    @Override
    public final Bitmap apply(Bitmap source) {
        return this.currentFilter().apply(source);
    }

    @Override
    public final FilterController[] getControllers() {
        // Returns the groups built in the constructor, which FilterManager.register later gives
        // their parameter keys.
        if (this.isGroup) {
            return this.groups.toArray(new FilterController[0]);
        }
        ImageFilter current = this.currentFilter();
        if (current == null) {
            return new FilterController[0];
        }
        return current.getControllers();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void pause() {
        for (ImageFilter filter : this.filters) {
            filter.release();
        }

        this.defaultFilter.release();
    }

    @Override
    public final void resume() {
        for (ImageFilter filter : this.filters) {
            filter.prepare();
        }

        this.defaultFilter.prepare();
    }

    @Override
    public final boolean onSizeChanged(int width, int height) {
        // Members are resized only when the base class reports a change; otherwise false is
        // returned and nothing is forwarded.
        if (!super.onSizeChanged(width, height)) {
            return false;
        }

        for (ImageFilter filter : this.filters) {
            filter.onSizeChanged(width, height);
        }

        this.defaultFilter.onSizeChanged(width, height);
        return true;
    }

    public final ImageFilter currentFilter() {
        // HashMap accepts a null key, so a null selectedKey simply misses and the passthrough
        // default is drawn.
        ImageFilter selected = this.filtersByName.get(this.selectedKey);
        if (selected != null) {
            return selected;
        }
        return this.defaultFilter;
    }
}
