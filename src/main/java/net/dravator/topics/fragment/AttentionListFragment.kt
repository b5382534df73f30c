/*
 * Shows one page of followed items in a RecyclerView made in code, choosing users or topics by the
 * KEY_KIND argument that newInstance stores. onViewCreated installs the matching adapter and click
 * handler, then observes the FollowViewModel list; each successful result is passed to show, which
 * fills the adapter and adds the shared no-data view when the list is empty.
 */
package net.dravator.topics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MoreTopicListAdapter
import com.dravator.basic.dao.model.response.strait.StraitFriendData
import com.dravator.basic.dao.model.response.strait.TopicData
import friend.FriendAdapter
import intents.IntentUtils
import net.dravator.topics.R
import net.dravator.topics.activity.TopicDetailActivity
import net.dravator.topics.activity.UserPageActivity
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.FollowViewModel

/**
 * One page of "my follows": the users (KEY_KIND 1) or topics (KEY_KIND 2) the signed-in user
 * follows; a tap opens the user's or the topic's page.
 */
class AttentionListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(kind: Int): AttentionListFragment {
            // The kind is read back in onViewCreated, where only 2 selects topics.
            return AttentionListFragment().apply { arguments = Bundle().apply { putInt("KEY_KIND", kind) } }
        }
    }

    private val viewModel by viewModels<FollowViewModel>()
    lateinit var recyclerView: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout file: the RecyclerView itself is the fragment's root view, stored for
        // onViewCreated.
        recyclerView = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give null and a missing key gives 0, so anything but 2 falls to the
        // users branch.
        if (arguments?.getInt("KEY_KIND") == 2) {
            val topics = MoreTopicListAdapter()
            topics.setOnItemClickListener { adapter, _, position ->
                val topic = adapter.getItem(position) as TopicData
                startActivity(IntentUtils.createIntent(requireContext(), TopicDetailActivity::class.java, TopicDetailActivity.KEY_ID to topic.id))
            }
            recyclerView.adapter = topics
            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed; states
            // other than Success leave the list as it was.
            viewModel.getAttentionTopics().observe(viewLifecycleOwner) {
                if (it is ResultState.Success) show(topics, it.data?.list)
            }
        } else {
            val users = FriendAdapter()
            users.setOnItemClickListener { adapter, _, position ->
                val user = adapter.getItem(position) as StraitFriendData
                startActivity(IntentUtils.createIntent(requireContext(), UserPageActivity::class.java, UserPageActivity.KEY_USER_ID to user.userId))
            }
            recyclerView.adapter = users
            viewModel.getAttentionUsers().observe(viewLifecycleOwner) {
                if (it is ResultState.Success) show(users, it.data?.list)
            }
        }
    }

    /**
     * A null list is shown as empty, and the empty view is set only when no rows remain; e.g. a
     * Success with no list gives zero rows and the no-data layout.
     */
    private fun <T> show(adapter: com.chad.library.adapter.base.BaseQuickAdapter<T, *>, list: List<T>?) {
        adapter.setList(list ?: mutableListOf())
        if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.layout_empty_global_no_data)
    }
}
