/*
 * Represents a non-linear creative built from parsed creative state, keeping its properties, its
 * click info and at most one Resource per resource type. findProperty and isRenderable query this
 * data, and removeResource and setResourceMap let package code adjust it. toString renders each
 * part indented, followed by the Advert2 text.
 */
package vast2;

import app.util8.MarkupIndenter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NonLinearCreative extends Advert2 {

    private final List properties;

    private final ClickInfo clickTracking;

    /**
     * EnumMap holds one entry per type and iterates in enum declaration order, which fixes the
     * order in which resources print.
     */
    private final Map resourcesByType = new EnumMap<>(Resource.ResourceType.class);

    private final SessionHost loader;

    private boolean resolved;

    private Map resourceMap;

    NonLinearCreative(VastParser.CreativeState creative, ClickInfo clickinfo, List<Resource> resources,
            SessionHost sessionHost) {
        super(creative);
        /** 填充 {@link #clickTracking}，若为null，创建新的点击URL信息 */
        clickTracking = clickinfo == null ? new ClickInfo("", null, null) : clickinfo;
        List<AdProperty> list = creative.properties;
        // 属性列表为null时使用空列表
        properties = list == null ? Collections.<AdProperty>emptyList() : list;
        resolved = false;
        /** 初始化{@link #resourceMap}，为其创建新的HashMap。 */
        resourceMap = new HashMap();
        /** 填充{@link #loader} */
        loader = sessionHost;
        // 按资源类型放入 resourcesByType 中
        if (resources != null) {
            for (Resource resource : resources) {
                // A later resource of the same type replaces an earlier one, and a null getType
                // makes EnumMap.put throw NullPointerException.
                resourcesByType.put(resource.getType(), resource);
            }
        }
    }

    /**
     * Returns the first property whose name equals the argument exactly, or null if none matches;
     * a property with a null name throws NullPointerException when reached.
     */
    public AdProperty findProperty(String name) {
        for (AdProperty vastProperty : (List<AdProperty>) properties) {
            if (vastProperty.getName().equals(name)) {
                return vastProperty;
            }
        }
        return null;
    }

    /**
     * 检查属性列表，并确认至少有一个资源
     *
     * @return <tt>true</tt> 广告创意是否可渲染; 否则，<tt>false</tt>
     */
    public boolean isRenderable() {
        // With no resources this is false, whatever the dimension check says.
        return (CompanionUtils.hasDimensions(properties)) && (resourcesByType.size() > 0);
    }

    /**
     * @return <tt>true</tt> if this creative is marked as resolved; otherwise,
     *         <tt>false</tt>
     */
    public boolean isResolved() {
        return resolved;
    }

    void removeResource(int type) {
        CompanionUtils.notifyVariants(resourcesByType, type);
    }

    void setResourceMap(Map resources) {
        // Stores the caller's map itself, so later changes to it are visible here.
        this.resourceMap = resources;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n--- NonLinear Creative:");
        builder.append(MarkupIndenter.indentLines(clickTracking));
        if (!properties.isEmpty()) {
            builder.append("\n - NonLinear Properties: ");
        }
        for (AdProperty vastProperty : (List<AdProperty>) properties) {
            builder.append("\n");
            builder.append(MarkupIndenter.indentLines(vastProperty));
        }
        if (resourcesByType.size() > 0) {
            builder.append("\n - NonLinear Resource(s): ");
        }
        for (Map.Entry entry : (Set<Map.Entry>) resourcesByType.entrySet()) {
            // Unlike properties, resources are appended without a preceding newline.
            builder.append(MarkupIndenter.indentLines(entry.getValue()));
        }
        return builder.append(super.toString()).toString();
    }
}
