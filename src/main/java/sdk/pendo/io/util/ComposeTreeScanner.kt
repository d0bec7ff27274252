/*
 * Finds Jetpack Compose content inside an Android view hierarchy and turns each semantics node
 * that carries a non-empty pendoTagKey value into a JSON object appended to the caller's
 * JSONArray. Entry is createJsonFromViewAndScan, which picks out AndroidComposeView children of a
 * ComposeView; scanComposeTree then reads the private semanticsOwner field by reflection and
 * starts a depth-first recursion from semanticsOwner.a(). Each node's JSON holds clickable, retro
 * element texts and info, and, when the node has size, a position object. The recursion and JSON
 * builders do nothing unless they run on the main looper, so the dispatcher must run work there.
 * checkForGuidePositionChange separately compares a stored anchor's x and y with the anchor's
 * current bounds.
 */
package sdk.pendo.io.util

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import sdk.pendo.io.actions.VisualGuidesManager
import sdk.pendo.io.events.IdentificationData
import sdk.pendo.io.listeners.views.OnElementInScreenFoundListener
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.pendoTagKey

/**
 * The dispatcher defaults to Main; a replacement must still run on the main looper, or every
 * thread check returns early and the array stays empty.
 */
internal class ComposeTreeScanner(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {

    fun isComposeView(view: View): Boolean {
        return view is ComposeView
    }

    fun scanComposeTree(androidComposeView: View, finalTree: JSONArray, onViewFoundListener: OnElementInScreenFoundListener?, forCapture: Boolean) {
        // runBlocking holds the caller until the whole tree has been walked, so finalTree is
        // complete when this method returns.
        runBlocking(dispatcher) {
            try {
                // The semantics owner is not exposed publicly, so it is read via reflection
                val semanticsOwnerField = AndroidComposeView::class.java.getDeclaredField("semanticsOwner")
                semanticsOwnerField.isAccessible = true
                // If the field is missing or the view is not an AndroidComposeView, this throws,
                // the catch only logs, and nothing is added to finalTree.
                val semanticsOwner = semanticsOwnerField.get(androidComposeView) as SemanticsOwner
                scanSemanticsTreeAndAddViewJsonToTree(
                    semanticsOwner.a(),
                    finalTree,
                    onViewFoundListener,
                    forCapture
                )
            } catch (e: Exception) {
                PendoLogger.d(TAG, "scanComposeSemanticsTreeForJSON failed for view $androidComposeView")
            }
        }
    }

    fun createJsonFromViewAndScan(view: View, tree: JSONArray, onViewFoundListener: OnElementInScreenFoundListener?, forCapture: Boolean) {
        // Only direct children are checked, and only when the view is a ComposeView; any other
        // view is ignored.
        if(view is ComposeView){
            for (child in (view as ViewGroup).children) {
                if (isViewAndroidComposeView(child)) {
                    PendoLogger.d(TAG, "createJsonFromViewAndScan AndroidComposeView found - $view")
                    scanComposeTree(child, tree, onViewFoundListener, forCapture)
                }
            }
        }
    }

    /**
     * Synchronized on this scanner, so concurrent calls run one at a time.
     */
    @Synchronized
    fun checkForGuidePositionChange(){
        val anchorView = GuideStateStore.getStore().getCurrentAnchorView()
        if (anchorView != null) {
            val position = boundsFromReference(anchorView.reference)
            // Only i() and l() of the current bounds are compared with the stored x and y, so a
            // change in size alone leaves the guide showing.
            if (position?.i() == anchorView.x && position.l() == anchorView.y) {
                PendoLogger.d(TAG, "checkForGuidePositionChange anchorView did not move")
            } else {
                PendoLogger.d(TAG, "checkForGuidePositionChange anchorView did move, updating guide.. ")
                // The showing guide is removed first and then every stored anchor state is
                // cleared.
                VisualGuidesManager.getInstance().removeShowingGuide()
                GuideStateStore.getStore().clearAll()
            }
        }
    }

    /**
     * Returns null when off the main looper, when pendoTagKey is absent or empty, or when building
     * throws, so only tagged nodes ever reach the tree.
     */
    private fun createJsonFromSemanticsNode(semanticsNode: SemanticsNode): JSONObject? {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            PendoLogger.d(TAG, "createJsonFromSemanticsNode not running on the main thread")
            return null
        }
        try {
            val currentViewPayloadJSON = JSONObject()
            val id = semanticsNode.m().getOrNull(pendoTagKey)
            if (id.isNullOrEmpty()) {
                return null
            }
            addModifiersInfoToJson(semanticsNode, currentViewPayloadJSON)
            addComposablePositionPropertiesToJson(semanticsNode, currentViewPayloadJSON)
            return currentViewPayloadJSON
        } catch (e: Exception) {
            PendoLogger.e(e, "$TAG createJsonFromSemanticsNode", e.message)
        }
        return null
    }

    private fun addModifiersInfoToJson(
        semanticsNode: SemanticsNode,
        currentViewPayloadJSON: JSONObject
    ) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            PendoLogger.d(TAG, "addModifiersInfoToJson not running on the main thread")
            return
        }
        val identificationData = IdentificationData()
        var clickable = false
        // Each key whose a() contains the text pendoTagKey sets clickable and repeats
        // setJetPackComposeModifierAndText with the pendoTagKey value.
        semanticsNode.m().forEach { entry ->
            if(entry.key is SemanticsPropertyKey<*>){
                if ((entry.key as SemanticsPropertyKey<*>).a().contains("pendoTagKey")) {
                    clickable = true
                    identificationData.setJetPackComposeModifierAndText(semanticsNode.m()
                        .j(pendoTagKey))
                }
            }
        }

        // All three fields are written even when no key matched, with clickable then false.
        currentViewPayloadJSON.put("clickable", clickable)
        currentViewPayloadJSON.put("retroElementTexts", identificationData.createRetroElementTexts())
        currentViewPayloadJSON.put("retroElementInfo", RetroElementInfoProvider.createRetroElementInfo(identificationData.toJSON()))
    }

    /**
     * Compares the exact class name, so a subclass of AndroidComposeView returns false.
     */
    internal fun isViewAndroidComposeView(view: View): Boolean {
        try {
            val className = view.javaClass.name
            if ("androidx.compose.ui.platform.AndroidComposeView" == className) {
                return true
            }
        } catch (e: Exception) {
            PendoLogger.d(TAG, "isViewAndroidComposeView failed to get class name for view $view")
        }
        return false
    }

    /**
     * Method that uses DFS recursive algorithm to scan the compose semantics tree and fetch the JSONs of views for the view tree.
     *
     * @param semanticsNode - semantics node of a certain node in the compose tree
     * @param finalTree - the JSONArray to be filled with the JSONs of the valid views
     */
    private fun scanSemanticsTreeAndAddViewJsonToTree(semanticsNode: SemanticsNode, finalTree: JSONArray, onViewFoundListener: OnElementInScreenFoundListener?, forCapture: Boolean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            PendoLogger.d(TAG, "scanSemanticsTreeAndAddRelevantViewJsonsToTree not running on the main thread")
            return
        }
        // A node's JSON is added before its children, giving pre-order; an untagged node adds
        // nothing, yet its children are still visited.
        createJsonFromSemanticsNode(semanticsNode)?.apply {
            PendoLogger.d(TAG, "scanSemanticsTreeAndAddViewJsonToTree adding the following to the jsonTree - $this")
            finalTree.putInArraySafe(this)
            // For capture the entry has no semanticsNode; otherwise the node object itself is
            // stored beside the serialized fields.
            if(!forCapture){
                putInObjectSafe(this, "semanticsNode", semanticsNode)
            }
            // The listener receives the JSON with a WeakReference holding null.
            onViewFoundListener?.onViewFound(this, WeakReference(null))
        }
        // Recursion depth equals the tree's depth, with no limit.
        for (child in semanticsNode.k()) {
            scanSemanticsTreeAndAddViewJsonToTree(child, finalTree, onViewFoundListener, forCapture)
        }
    }

    /**
     * Returns null for null or for any reference that is not a SemanticsNode.
     */
    fun boundsFromReference(reference: Any?): Rect? {
        return (reference as? SemanticsNode)?.j()
    }

    /**
     * Adds the values of the compose View position and size properties, to the current JSON
     *
     * @param semanticsNode - Node of the Semantics tree, that contains the view information
     * @param currentViewPayloadJSON - current view JSON to add the values to
     */
    private fun addComposablePositionPropertiesToJson(semanticsNode: SemanticsNode, currentViewPayloadJSON: JSONObject) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            PendoLogger.d(TAG, "addComposablePositionPropertiesToJson not running on the main thread")
            return
        }
        val bounds = semanticsNode.j()
        // Both values written as width and height need a nonzero integer part: 0.6 truncates to 0,
        // so the position object is left out.
        var viewHasSize = bounds.n().toInt() != 0 && bounds.h().toInt() != 0
        if (viewHasSize) {
            val viewSubJson = JSONObject()
            // Values are stored as given, so fractional bounds stay fractional.
            viewSubJson.put("left",  bounds.i())
            viewSubJson.put("top", bounds.l())
            viewSubJson.put("width", bounds.n())
            viewSubJson.put("height", bounds.h())

            currentViewPayloadJSON.put("position", viewSubJson)
        }
    }

    companion object {
        /**
         * Tag shared by every log call in this class.
         */
        private val TAG = ComposeTreeScanner::class.java.simpleName
    }
}
