// Stand-in for the stickyheaders library's StickyHeaderHandler (not served by the registry): gives
// StickyLayoutManager the adapter's items, position for position.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
