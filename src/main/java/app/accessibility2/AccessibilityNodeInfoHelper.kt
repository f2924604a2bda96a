/*
 * Fills the collection fields and the collection-item fields of an AccessibilityNodeInfoCompat
 * from a UiNode's semantic config. An explicit collectionInfo property is copied as it is.
 * Otherwise, for a node marked as a selectable group, the children that carry the selected key
 * form a one-dimensional collection. areEvenlySpaced picks its orientation from the children's
 * bounds. setCollectionInfo and setCollectionItemInfo use the same child-selection rule, so a
 * group's size and each child's index agree.
 */
package app.accessibility2

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import compat.ValueGuard
import geometry.Position
import kotlin.math.abs
import semantics.CollectionDimensions
import semantics.ConfigLookup
import semantics.UiNode
import semantics.UiProperties

object AccessibilityNodeInfoHelper {

  /**
   * True when the node has either an explicit collection info or the selectable-group marker, the
   * two cases setCollectionInfo handles.
   */
  fun UiNode.isScrollable(): Boolean =
    ConfigLookup.getOrNull(config, UiProperties.collectionInfo) != null ||
      ConfigLookup.getOrNull(config, UiProperties.selectableGroup) != null

  fun setCollectionInfo(node: UiNode, info: AccessibilityNodeInfoCompat) {
    val collectionInfo = ConfigLookup
      .getOrNull(node.config, UiProperties.collectionInfo)
    // if Collection Info is already present in nodeInfo, use that
    if (collectionInfo != null) {
      info.setCollectionInfo(toRangeInfo(collectionInfo))
      return
    }
    // Otherwise build it from the selected children of a selectable group.
    val listOfSiblings = mutableListOf<UiNode>()
    // Children are counted only when the group marker is present, so a node with neither property
    // gets no collection info at all.
    if (ConfigLookup
        .getOrNull(node.config, UiProperties.selectableGroup) != null
    ) {
      for (sibling in node.children) {
        // Only the presence of the selected key matters here, not its value, so items that are not
        // currently selected are counted too.
        if (sibling.config.contains(UiProperties.selected)) {
          listOfSiblings.add(sibling)
        }
      }
    }

    // Evenly spaced items form a single row, the others a single column.
    if (listOfSiblings.isNotEmpty()) {
      // Example: three children centered at (0,0), (10,1) and (20,0) give summed deltas (20,2), so
      // they are evenly spaced and the collection becomes 1 row by 3 columns.
      if (areEvenlySpaced(listOfSiblings)) {
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
          1, listOfSiblings.size, false, 0))
      } else {
        // Otherwise the same count becomes rows, giving N rows by 1 column, non-hierarchical and
        // with selection mode 0.
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(listOfSiblings.size, 1, false, 0))
      }
    }
  }

  /**
   * Gives a child of a selectable group its row or column position, matching how setCollectionInfo
   * sized the parent.
   */
  fun setCollectionItemInfo(node: UiNode, info: AccessibilityNodeInfoCompat) {
    ValueGuard.check(ConfigLookup.getOrNull(node.config, UiProperties.collectionItemInfo))
    // A node without a parent has no group to belong to and gets no item info.
    val parentNode = node.parent ?: return

    if (ConfigLookup
        .getOrNull(parentNode.config, UiProperties.selectableGroup) != null
    ) {
      val parentCollectionInfo = ConfigLookup
        .getOrNull(parentNode.config, UiProperties.collectionInfo)
      // If the parent has an explicit collectionInfo with a negative row or column count, its
      // children report no item info.
      if (parentCollectionInfo != null && isInvalidRange(parentCollectionInfo)) {
        return
      }
      // The node must carry the selected key itself, otherwise the parent's count did not include
      // it.
      if (!node.config.contains(UiProperties.selected)) {
        return
      }

      val listOfSiblings = mutableListOf<UiNode>()
      var indexInParent = 0
      // indexInParent counts the siblings with the selected key that are placed before this node
      // by placeOrder, so the first placed item gets 0 whatever the order of the children list.
      for (sibling in parentNode.children) {
        if (sibling.config.contains(UiProperties.selected)) {
          listOfSiblings.add(sibling)
          if (sibling
              .layoutNode
              .placeOrder < node.layoutNode.placeOrder
          ) {
            indexInParent++
          }
        }
      }

      if (listOfSiblings.isNotEmpty()) {
        val isEvenlySpaced = areEvenlySpaced(listOfSiblings)
        // For a row, the index becomes the column and the row is 0; for a column, it becomes the
        // row and the column is 0. Each item spans one cell, is not a heading, and reads selected
        // with FalseSupplier as the fallback.
        val itemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
          if (isEvenlySpaced) {
            0
          } else {
            indexInParent
          },
          1,
          if (isEvenlySpaced) {
            indexInParent
          } else {
            0
          },
          1,
          false,
          node
            .config
            .getOrElse(UiProperties.selected, FalseSupplier)
        )
        if (itemInfo != null) {
          info.setCollectionItemInfo(itemInfo)
        }
      }
    }
  }

  /**
   * A negative count in either dimension marks the collection info as unusable.
   */
  private fun isInvalidRange(collectionInfo: CollectionDimensions): Boolean {
    return collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0
  }

  /**
   * Treats the items as a row when the summed vertical distance between neighbouring centers is
   * smaller than the summed horizontal distance. Only the totals are compared, so the individual
   * gaps may differ.
   */
  private fun areEvenlySpaced(listOfSiblings: List<UiNode>): Boolean {
    // Zero or one item has no neighbour to measure against and counts as a row.
    if (listOfSiblings.size < 2) {
      return true
    }
    // Distances between the centers of neighbouring items
    val diff: List<Position> =
      if (listOfSiblings.size == 0 || listOfSiblings.size == 1) {
        emptyList()
      } else {
        val deltas = ArrayList<Position>()
        var previousItem = listOfSiblings[0]
        // Pairs each item with the next one, so N items yield N-1 absolute center deltas.
        for (i in 0 until listOfSiblings.lastIndex) {
          val nextItem = listOfSiblings[i + 1]
          deltas.add(
            Position(
              abs(
                previousItem.boundsInRoot.center.x -
                  nextItem.boundsInRoot.center.x
              ),
              abs(
                previousItem.boundsInRoot.center.y -
                  nextItem.boundsInRoot.center.y
              )
            )
          )
          previousItem = nextItem
        }
        deltas
      }
    val nextDifference =
      if (diff.size == 1) {
        diff.first()
      } else {
        if (diff.isEmpty()) {
          throw UnsupportedOperationException("Empty collection can't be reduced.")
        }
        // Sums the deltas component by component with Position's plus operator.
        var accumulator = diff.first()
        for (index in 1..diff.lastIndex) {
          accumulator = accumulator + diff[index]
        }
        accumulator
      }
    val (differenceX, differenceY) = nextDifference
    // A tie, for example when every center is the same, returns false and so gives a column.
    return differenceY < differenceX
  }

  /**
   * Copies the explicit row and column counts unchanged, as a non-hierarchical collection with
   * selection mode 0.
   */
  private fun toRangeInfo(collectionInfo: CollectionDimensions): AccessibilityNodeInfoCompat.CollectionInfoCompat {
    return AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
      collectionInfo.rowCount,
      collectionInfo.columnCount,
      false,
      0
    )
  }

  /**
   * Default used when a node has no selected value, so that node reads as not selected.
   */
  internal object FalseSupplier :
    () -> Boolean {

    override fun invoke() = false
  }
}
