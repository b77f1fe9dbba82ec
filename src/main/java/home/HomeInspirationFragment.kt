/*
 * Sets up a dialog page that hosts a subscribe screen and reports its views under the fixed page
 * name. In onViewCreated the root view is padded by the status bar height, a fragment made by the
 * first loaded ConfigService is put into the state view container, and the fragment then binds
 * itself. The event fields extras, value2 and bindFragment are all handed to one EventDelegate, so
 * its state backs the FragmentModel contract. Title returns pageName, so the page view event
 * carries "discover_page".
 */
package home

import analytics.Event
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import annotations.ClaymoreServiceLoader
import app.analytics3.EventDelegate
import app.home.databinding.HomeInspirationFragmentBinding
import app.paging.BaseDialogFragment
import app.ui.context.FragmentModel
import app.wallet2.ConfigService
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils

public class HomeInspirationFragment : BaseDialogFragment(), FragmentModel<EventModel> {
   /**
    * Holds the event state that extras and value2 read and that bindFragment fills in.
    */
   private val eventHelper: EventDelegate<EventModel> = EventDelegate<EventModel>()
   override val pageName: String = "discover_page"

   public override fun Fragment.bindFragment() {
      with(eventHelper) {
         // Inside with, eventHelper is the innermost receiver, so this call goes to the delegate's
         // bindFragment extension for this fragment rather than back into this method.
         this@bindFragment.bindFragment()
      }
   }

   public override val extras: Map<String, Any?>
      get() {
         return this.eventHelper.extras
      }


   public override val layoutId: Int
      get() {
         return R.layout.home_inspiration_fragment
      }


   public override val title: String
      get() {
         return this.pageName
      }


   public override val value2: EventModel?
      get() {
         return this.eventHelper.value2
      }


   public override fun createBinding(view: View): androidx.viewbinding.ViewBinding {
      return HomeInspirationFragmentBinding.bind(view)
   }

   public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      val context: Context = this.requireContext()
      // Top padding equals the status bar height, so the content starts below the status bar.
      ViewUtils.setTopPadding(view, ResourceUtils.getStatusBarHeight(context))
      // After recreation the child fragment manager restores its fragments itself, so a new one is
      // added only when the container holds none.
      if (this.childFragmentManager.findFragmentById(R.id.stateViewContainer) == null) {
         val transaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
         transaction.add(
            R.id.stateViewContainer,
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).createSubscribeFragment()
         )
         transaction.commit()
      }
      // Runs after the child transaction is committed, with this fragment as the receiver.
      this.bindFragment()
   }

   public override fun reportPageView() {
      // Tracked without a context, and the page value is the title, "discover_page".
      Event("page_view", mapOf("page" to this.title)).trackWithoutContext()
   }
}
