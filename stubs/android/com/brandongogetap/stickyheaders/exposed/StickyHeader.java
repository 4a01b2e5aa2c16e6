// Stand-in for the stickyheaders library's StickyHeader (not served by the registry): marks the
// adapter items that are headers.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
