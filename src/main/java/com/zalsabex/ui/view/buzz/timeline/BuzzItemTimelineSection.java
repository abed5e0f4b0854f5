package com.zalsabex.ui.view.buzz.timeline;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzEmptyItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzForumSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemClubInvitingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemContentSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemGameSinglePicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemGameUrlSharingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemMultiPicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemRichContentHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemSinglePicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemUnsupportedHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemVoiceHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemWordHost;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineHostSection;
import com.zalsabex.club.orm.DatabaseManager;
import com.zalsabex.club.orm.bean.DBClubInfo;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.config.AppConfig;
import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.AccountManager;
import com.veltenex.manager.UserIdUtils;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.base.ViewHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Timeline list of buzz item hosts. m_itemHosts holds display order. mapItemHosts maps item id to
 * a weak reference to its host, so an entry can outlive its host. isEmpty means no real item is
 * listed; the first real insert clears both collections, which drops the empty placeholder.
 */
public final class BuzzItemTimelineSection extends BTBuzzTimeLineHostSection {
   @Override
   public final int getViewTypeCount() {
      // Twelve matches the host classes made here: ten from createItemHost's cases, plus the
      // unsupported host and the empty host.
      return 12;
   }

   @Override
   public final long getItemId(int position) {
      ViewHost host = this.m_itemHosts.get(position);
      // Hosts that are not item hosts, such as the empty placeholder, report id 0.
      return host instanceof BBBuzzBaseItemHost?((BBBuzzBaseItemHost)host).getItemId():0L;
   }

   public final void setSpecificItemDirty(long itemId) {
      if(this.mapItemHosts.containsKey(Long.valueOf(itemId))) {
         // Only acts while the host is still reachable; it is marked dirty and gets fresh data
         // from the manager, its user (or club) filled in as when it was listed.
         BBBuzzBaseItemHost host = (BBBuzzBaseItemHost)this.mapItemHosts.get(Long.valueOf(itemId)).get();
         if(host != null) {
            host.setDirty();
            BBBuzzItemInfo item = BBBuzzItemManager.getInstance().getItem(itemId);
            fillItemUserInfo(item);
            host.setData(item);
         }
      }

   }

   /**
    * Re-keys a host from its temporary posting id to the id the posted item now has. Its place in
    * the list is unchanged. Nothing happens if the posted item is not in the manager or the host
    * is gone.
    */
   public final void updatePostedItem(long postingItemId, long postedItemId) {
      if(this.mapItemHosts.containsKey(Long.valueOf(postingItemId))) {
         BBBuzzItemInfo item = BBBuzzItemManager.getInstance().getItem(postedItemId);
         if(item != null) {
            BBBuzzBaseItemHost host = (BBBuzzBaseItemHost)this.mapItemHosts.get(Long.valueOf(postingItemId)).get();
            if(host != null) {
               this.mapItemHosts.remove(Long.valueOf(postingItemId));
               item.setUserInfo(UserInfoManager.getInstance().getUserInfo(item.getUserId()));
               host.setData(item);
               host.setDirty();
               this.mapItemHosts.put(Long.valueOf(postedItemId), new WeakReference(host));
            }
         }
      }

   }

   /**
    * Puts a new posting at the top of the list. Any live host for the same id is destroyed first,
    * so the item never shows twice.
    */
   public final void addPostingItem(long itemId) {
      BBBuzzItemInfo item = BBBuzzItemManager.getInstance().getItem(itemId);
      if(item != null) {
         if(this.mapItemHosts.containsKey(Long.valueOf(itemId))) {
            BBBuzzBaseItemHost oldHost = (BBBuzzBaseItemHost)this.mapItemHosts.get(Long.valueOf(itemId)).get();
            if(oldHost != null) {
               this.m_itemHosts.remove(oldHost);
               oldHost.onDestroy();
               this.mapItemHosts.remove(Long.valueOf(itemId));
            }
         }

         BBBuzzBaseItemHost host = createItemHost(item);
         // Clears the placeholder only after the host is created, just before the insert.
         if(this.isEmpty) {
            this.mapItemHosts.clear();
            this.m_itemHosts.clear();
         }

         if(host != null) {
            // Postings are always the current account's own, so its user info is attached.
            item.setUserInfo(UserInfoManager.getInstance().getUserInfo(AccountManager.getMyUserId()));
            host.setData(item);
            this.m_itemHosts.add(0, host);
            this.mapItemHosts.put(Long.valueOf(itemId), new WeakReference(host));
            this.isEmpty = false;
         }
      }

   }

   public final void showEmptyView() {
      this.clear();
      this.m_itemHosts.add(new BBBuzzEmptyItemHost());
   }

   /**
    * Returns true only when a live host was removed. Removing the last host marks the section
    * empty.
    */
   public final boolean removeSpecifiedItem(long itemId) {
      boolean removed = false;
      if(this.mapItemHosts.containsKey(Long.valueOf(itemId))) {
         BBBuzzBaseItemHost host = (BBBuzzBaseItemHost)this.mapItemHosts.get(Long.valueOf(itemId)).get();
         if(host != null) {
            host.onDestroy();
            this.mapItemHosts.remove(Long.valueOf(itemId));
            this.m_itemHosts.remove(host);
            removed = true;
            if(this.m_itemHosts.size() == 0) {
               this.isEmpty = true;
            }
         }
      }

      return removed;
   }

   public final void removeItemsByUserIds(List<Integer> userIds) {
      // The iterator's remove() drops hosts without a ConcurrentModificationException. Each
      // matching host's data must be a BBBuzzItemInfo.
      Iterator iterator = this.m_itemHosts.iterator();

      while(iterator.hasNext()) {
         ViewHost viewHost = (ViewHost)iterator.next();
         if(viewHost instanceof BBBuzzBaseItemHost) {
            BBBuzzBaseItemHost host = (BBBuzzBaseItemHost)viewHost;
            if(userIds.contains(Integer.valueOf(((BBBuzzItemInfo)host.getData()).getUserId()))) {
               iterator.remove();
               this.mapItemHosts.remove(Long.valueOf(((BBBuzzItemInfo)host.getData()).getItemId()));
               viewHost.onDestroy();
            }
         }
      }

      if(this.m_itemHosts.size() == 0) {
         this.isEmpty = true;
      }

   }

   public final boolean requestNew(RequestOptions options) {
      if(options == null) {
         options = new RequestOptions();
      }

      // Clearing the cursor and end flag restarts paging from the newest items.
      this.cursorBuzzId = null;
      this.m_bEnd = false;
      return BBBuzzItemManager.getInstance().requestIDList(options, null);
   }

   public final boolean requestPublicAccountItems(RequestOptions options, RequestOptions publicAccountOptions) {
      if(options == null) {
         options = new RequestOptions();
      }

      this.cursorBuzzId = null;
      this.m_bEnd = false;
      int accountId = UserIdUtils.toIntId(AccountManager.getInstance().getAccountId());
      String accountKey = Integer.toString(accountId);
      // Test mode sends the key "test" in place of the numeric account id.
      if(AppConfig.testMode) {
         accountKey = "test";
      }

      // The && short-circuits: if the public account request returns false, the id list is never
      // requested.
      return BBBuzzNetworkAction.getInstance().requestPublicAccountItemList(publicAccountOptions, accountKey) && BBBuzzItemManager.getInstance().requestIDList(options, null);
   }

   /**
    * Unlike normal paging, this ignores m_bEnd. The count covers what lies between the cursor and
    * the end plus one page. For example, 5 gives 25, and a negative value counts as 0, which gives
    * 20.
    */
   public final boolean requestNextWithoutCheckTheEnd(RequestOptions options) {
      int cursorToEndNum = super.getCursorToEndNum();
      if(cursorToEndNum < 0) {
         cursorToEndNum = 0;
      }

      int requestCount = cursorToEndNum + 20;
      if(options == null) {
         options = new RequestOptions();
      }

      return BBBuzzItemManager.getInstance().requestIDList(options, this.getCursor(), requestCount);
   }

   /**
    * Loads up to 20 items older than the last one listed, or the newest ones when the list is
    * empty. New hosts are added later on the TaskLoop, not here. The return value counts only
    * newly made hosts.
    */
   public final int loadOlderItems(List<Long> failedIds, int position) {
      int loadedCount = 0;
      if(!this.m_bEnd) {
         long lastItemId = 0L;
         int hostCount = this.m_itemHosts.size();
         if(hostCount > 0) {
            ViewHost lastHost = this.m_itemHosts.get(hostCount - 1);
            // A trailing non-item host, such as the placeholder, stops loading with 0.
            if(!(lastHost instanceof BBBuzzBaseItemHost)) {
               return 0;
            }

            lastItemId = ((BBBuzzItemInfo)((BBBuzzBaseItemHost)lastHost).getData()).getItemId();
         }

         List items = BBBuzzItemManager.getInstance().load(0, lastItemId, 20);
         ArrayList newHosts = new ArrayList();
         ArrayList itemIds = new ArrayList();
         if(items != null && items.size() > 0) {
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               BBBuzzItemInfo item = (BBBuzzItemInfo)iterator.next();
               long itemId = item.getItemId();
               // Items with timestamp 0 are skipped entirely.
               if(item.getTimeStamp() != 0L) {
                  if(item.getItemState() == 1) {
                     // items still being posted are not listed; failed ones go back to the caller
                     if(item.isFailed() && !failedIds.contains(Long.valueOf(itemId))) {
                        failedIds.add(Long.valueOf(itemId));
                     }
                  } else {
                     // Ids of every listed item are passed on, even ones that already have a live
                     // host. BuzzDataReadyTask skips those same ids, so the ids still line up in
                     // order with newHosts.
                     itemIds.add(Long.valueOf(itemId));
                     if(this.mapItemHosts.containsKey(Long.valueOf(itemId)) && this.mapItemHosts.get(Long.valueOf(itemId)).get() != null) {
                        continue;
                     }

                     BBBuzzBaseItemHost host = createItemHost(item);
                     item.parseInfo();
                     fillItemUserInfo(item);
                     host.setData(item);
                     newHosts.add(host);
                     ++loadedCount;
                  }
               }
            }

            // A short page means there are no older items left.
            if(items.size() < 20) {
               this.m_bEnd = true;
            }
         } else {
            this.m_bEnd = true;
         }

         TaskLoop.getInstance().post(new BuzzDataReadyTask(this, newHosts, itemIds, position));
      }

      return loadedCount;
   }

   /**
    * Syncs the list with the given ids. Hosts for ids that checkIDList returns are dropped first.
    * Complete items then get hosts, and incomplete ones are fetched from the network.
    */
   public final int loadItemsByIdList(List<Long> itemIdList) {
      List items = BBBuzzItemManager.getInstance().loadByItemIDList(itemIdList);
      List removedIds = BBBuzzItemManager.getInstance().checkIDList(itemIdList);
      if(removedIds != null && removedIds.size() > 0) {
         Iterator removedIterator = removedIds.iterator();

         while(removedIterator.hasNext()) {
            long removedId = ((Long)removedIterator.next()).longValue();
            if(this.mapItemHosts.containsKey(Long.valueOf(removedId))) {
               ViewHost host = this.mapItemHosts.get(Long.valueOf(removedId)).get();
               this.m_itemHosts.remove(host);
               if(host != null) {
                  host.onDestroy();
               }
               this.mapItemHosts.remove(Long.valueOf(removedId));
            }
         }
      }

      ArrayList incompleteIds = new ArrayList();
      int loadedCount;
      if(items != null && items.size() > 0) {
         Iterator iterator = items.iterator();
         loadedCount = 0;

         while(iterator.hasNext()) {
            BBBuzzItemInfo item = (BBBuzzItemInfo)iterator.next();
            // An item needs both a timestamp and a user id to be shown.
            if(item.getTimeStamp() != 0L && item.getUserId() != 0) {
               long itemId = item.getItemId();
               if(this.mapItemHosts.containsKey(Long.valueOf(itemId))) {
                  if(this.mapItemHosts.get(Long.valueOf(itemId)).get() != null) {
                     continue;
                  }

                  // A stale entry whose host is gone is dropped so a new host can take the id.
                  this.mapItemHosts.remove(Long.valueOf(itemId));
               }

               if(this.isEmpty) {
                  this.mapItemHosts.clear();
                  this.m_itemHosts.clear();
                  this.isEmpty = false;
               }

               BBBuzzBaseItemHost host = createItemHost(item);
               item.parseInfo();
               fillItemUserInfo(item);
               host.setData(item);
               this.mapItemHosts.put(Long.valueOf(item.getItemId()), new WeakReference(host));
               this.m_itemHosts.add(host);
               ++loadedCount;
            } else {
               incompleteIds.add(Long.valueOf(item.getItemId()));
            }
         }
      } else {
         loadedCount = 0;
      }

      if(incompleteIds.size() > 0) {
         BBBuzzNetworkAction.getInstance().requestItemContentList(new RequestOptions(), incompleteIds);
      }

      if(loadedCount > 0) {
         // Sorting only when something was added keeps the list order unchanged otherwise.
         Collections.sort(this.m_itemHosts, new BuzzItemComparator(this));
      }

      return loadedCount;
   }

   /**
    * Sets the buddy flag and attaches display user info to the item.
    */
   private static void fillItemUserInfo(BBBuzzItemInfo item) {
      item.setIsMyBuddy(FriendManager.getInstance().isBuddy(item.getUserId()));
      // Club items take on the club's id, name and icon, so they show as posted by the club.
      if(item.isFromClub()) {
         DBClubInfo clubInfo = DatabaseManager.getInstance().getClubInfoDao().get(item.getClubId());
         BBUserInfo clubUserInfo = new BBUserInfo();
         clubUserInfo.setAvatar(clubInfo.getIcon());
         clubUserInfo.setName(clubInfo.getName());
         clubUserInfo.setUserId(clubInfo.getClubId());
         item.setUserId(clubInfo.getClubId());
         item.setUserInfo(clubUserInfo);
      } else if(item.getUserId() > 0) {
         int userId = item.getUserId();
         BBUserInfo userInfo = UserInfoManager.getInstance().getCachedUserInfo(userId);
         // A missing or outdated cached entry is refreshed. Buddy data is preferred, then the user
         // info manager, and the result goes back into the cache.
         if(userInfo == null || !userInfo.isValidVersion()) {
            if(FriendManager.getInstance().isBuddy(userId)) {
               userInfo = FriendManager.getInstance().getBuddy(userId).getUserInfo();
            }

            if(userInfo == null) {
               userInfo = UserInfoManager.getInstance().getUserInfo(userId);
            }

            UserInfoManager.getInstance().putUserInfo(userInfo, userId);
         }

         item.setUserInfo(userInfo);
      }

   }

   /**
    * Never returns null: unknown item types get the unsupported host.
    */
   private static BBBuzzBaseItemHost createItemHost(BBBuzzItemInfo item) {
      BBBuzzBaseItemHost host;
      switch(item.getItemType()) {
      case 0:
         host = new BBBuzzItemWordHost();
         break;
      case 1:
         // Type 1 with more than one media entry uses the multi-picture layout.
         if(item.getReadonlyMediaList().size() > 1) {
            host = new BBBuzzItemMultiPicHost();
         } else {
            host = new BBBuzzItemSinglePicHost();
         }
         break;
      case 2:
         host = new BBBuzzItemVoiceHost();
         break;
      case 3:
         host = new BBBuzzItemRichContentHost();
         break;
      case 4:
         host = new BBBuzzItemGameSinglePicHost();
         break;
      case 5:
         host = new BBBuzzItemContentSharingHost();
         break;
      case 6:
         host = new BBBuzzItemGameUrlSharingHost();
         break;
      case 7:
         host = new BBBuzzItemClubInvitingHost();
         break;
      case 8:
         host = new BBBuzzForumSharingHost();
         break;
      default:
         host = null;
      }

      if(host == null) {
         host = new BBBuzzItemUnsupportedHost();
      }

      return host;
   }

   /**
    * Returns true if at least one live host was removed. A null or empty list returns false.
    */
   public final boolean removeItemList(List<Long> itemIds) {
      boolean removed = false;
      if(itemIds != null && itemIds.size() != 0) {
         Iterator iterator = itemIds.iterator();

         while(iterator.hasNext()) {
            long itemId = ((Long)iterator.next()).longValue();
            if(this.mapItemHosts.containsKey(Long.valueOf(itemId))) {
               BBBuzzBaseItemHost host = (BBBuzzBaseItemHost)this.mapItemHosts.get(Long.valueOf(itemId)).get();
               if(host != null) {
                  this.m_itemHosts.remove(host);
                  host.onDestroy();
                  this.mapItemHosts.remove(Long.valueOf(itemId));
                  removed = true;
               }
            }
         }

         if(this.m_itemHosts.size() == 0) {
            this.isEmpty = true;
         }
      }

      return removed;
   }
}
