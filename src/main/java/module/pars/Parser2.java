/*
 * Turns JSON response strings from the server into the module.bean model objects, with one static
 * method per response shape and no state shared between calls. Each method creates its result
 * object first and reads the top-level type and notification keys where it uses them. It then
 * walks the nested objects and arrays, copying a key only when has() reports it, so an absent key
 * leaves that bean field at its default. Every method except getCategory wraps the parse in a
 * catch of Exception, logs through LogUtil.debug and returns whatever was filled before the
 * failure, so the caller gets a non-null but possibly partial result. getCategory declares
 * JSONException and lets parse failures reach its caller instead.
 */
package module.pars;

import java.util.ArrayList;
import java.util.List;

import module.bean.Adverties;
import module.bean.Category;
import module.bean.Follower;
import module.bean.GroupBean;
import module.bean.Image;
import module.bean.Link;
import module.bean.LinkDetail;
import module.bean.LinkDetailBean;
import module.bean.LinkGroupBean;
import module.bean.LinkGroupListBean;
import module.bean.LinkMain;
import module.bean.Main;
import module.bean.PopList;
import module.bean.PopularListBean;
import module.bean.RelatedLinks;
import module.bean.User;
import module.bean.categorylist;
import module.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model Parser
 */
public class Parser2 {


    /**
     * User Link Group List with the links of each group
     */


    public static GroupBean getLinkGroupList(String response) {
        // Parses a group-list response into a GroupBean. Its grouplinks holds one
        // LinkGroupListBean per content element, and each group's nested links array becomes
        // LinkDetail items. The bean is created before the try, so a malformed body still returns
        // an object.
        GroupBean listBean = new GroupBean();
        // Groups collect here but are handed to listBean only after the loop finishes. If any
        // group or nested link fails to parse, grouplinks stays unassigned even though earlier
        // groups were read.
        ArrayList<LinkGroupListBean> listReturn = new ArrayList<>();
        try {
            // Calling toString on a null response throws NullPointerException, which the catch
            // below also absorbs, so the empty bean is returned.
            JSONObject jsonObject = new JSONObject(response.toString());
            // type and notification are copied before content is touched, so they survive a
            // failure anywhere inside the content array.
            if (jsonObject.has("type")) {
                listBean.type = jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {
                listBean.notification = jsonObject.getString("notification");
            }
            if (jsonObject.has("content")) {
                JSONArray jsonArraySub = jsonObject.getJSONArray("content");
                // An empty content array skips the assignment, so grouplinks keeps its default
                // instead of becoming an empty list.
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        LinkGroupListBean link = new LinkGroupListBean();
                        // getJSONObject throws when an element is not an object, and that aborts
                        // the whole parse, not just this group.
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("id")) {
                            link.id = jsonCollect.getString("id");
                        }
                        // Every group built here gets VIEW_HEADER "0", whether or not any other
                        // key is present.
                        link.VIEW_HEADER = "0";

                        if (jsonCollect.has("user_id")) {
                            link.user_id = jsonCollect.getString("user_id");
                        }
                        if (jsonCollect.has("title")) {

                            link.title = jsonCollect.getString("title");
                        }
                        if (jsonCollect.has("visiblity")) {
                            link.visiblity = jsonCollect.getString("visiblity");
                        }
                        if (jsonCollect.has("status")) {
                            link.status = jsonCollect.getString("status");
                        }
                        // When links is absent, the group's links field keeps its default. When it
                        // is present, the field is always set, to an empty list if the array is
                        // empty.
                        if (jsonCollect.has("links")) {
                            ArrayList<LinkDetail> listPop = new ArrayList<>();
                            JSONArray jsonArray = jsonCollect.getJSONArray("links");
                            if (jsonArray.length() > 0) {
                                for (int t2 = 0; t2 < jsonArray.length(); t2++) {
                                    LinkDetail rel = new LinkDetail();
                                    // Each link element must be an object. A string or number in
                                    // the links array throws and ends the whole parse.
                                    JSONObject jsonlinks = jsonArray.getJSONObject(t2);
                                    if (jsonlinks.has("id")) {

                                        rel.id = jsonlinks.getString("id");
                                    }

                                    if (jsonlinks.has("lnkid")) {
                                        rel.lnkid = jsonlinks.getString("lnkid");
                                    }

                                    if (jsonlinks.has("title")) {
                                        rel.title = jsonlinks.getString("title");
                                    }
                                    if (jsonlinks.has("thumb")) {
                                        rel.thumb = jsonlinks.getString("thumb");
                                    }

                                    if (jsonlinks.has("description")) {
                                        rel.description = jsonlinks.getString("description");
                                    }
                                    if (jsonlinks.has("group_id")) {
                                        rel.group_id = jsonlinks.getString("group_id");
                                    }
                                    // Each LinkDetail is appended even if none of its keys
                                    // matched, so the list length always equals the array length.
                                    listPop.add(rel);

                                }
                                link.links = listPop;
                            } else {
                                link.links = listPop;
                            }
                        }

                        listReturn.add(link);
                    }
                    listBean.grouplinks = listReturn;
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and the partly filled listBean is returned.
            LogUtil.debug("Link List Parse Exaption " + e);
        }
        return listBean;
    }

    /**
     * Link Group List
     */

    public static List<LinkGroupBean> getLinkGroup(String response) {
        // Returns a flat list of group records, without their links and without the envelope's
        // type or notification. Because the list itself is returned rather than copied into a bean
        // at the end, groups appended before a failure stay in it.
        ArrayList<LinkGroupBean> listReturn = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {

                jsonObject.getString("notification");
            }
            if (jsonObject.has("content")) {
                JSONArray jsonArraySub = jsonObject.getJSONArray("content");
                if (jsonArraySub.length() > 0) {
                    // Each element yields one LinkGroupBean. Lookups by has() are exact-case, so
                    // keys such as visiblity must match the server's spelling letter for letter.
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        LinkGroupBean link = new LinkGroupBean();
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("id")) {
                            link.id = jsonCollect.getString("id");
                        }
                        if (jsonCollect.has("user_id")) {
                            link.user_id = jsonCollect.getString("user_id");
                        }
                        if (jsonCollect.has("title")) {

                            link.title = jsonCollect.getString("title");
                        }
                        if (jsonCollect.has("visiblity")) {
                            link.visiblity = jsonCollect.getString("visiblity");
                        }

                        if (jsonCollect.has("status")) {
                            link.status = jsonCollect.getString("status");
                        }
                        listReturn.add(link);
                    }
                }
            }
        } catch (Exception e) {
            // On failure the list keeps the groups parsed so far. For example, a bad third element
            // returns a list of two groups.
            LogUtil.debug("Link List Parse Exaption " + e);
        }
        return listReturn;
    }


    /**
     * Link status with its image list, video list and page data
     */
    public static Main getLinkStatus(String response) {
        // Builds a Main from one flat object holding page data (title, description, tags, url), an
        // image list of objects and a video list of plain strings.
        Main main = new Main();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                main.type = jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {

                main.notification = jsonObject.getString("notification");
            }
            // When imagelist is present, main.imagelist ends up holding the list whether the array
            // is empty or not. When the key is absent, the field keeps its default.
            if (jsonObject.has("imagelist")) {
                ArrayList<Image> images = new ArrayList<>();
                JSONArray jsonArraySub = jsonObject.getJSONArray("imagelist");

                LogUtil.debug("P LENGHT ::::::::::::::::::: " + jsonArraySub.length());
                if (jsonArraySub.length() != 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        Image link = new Image();
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        // Each Image takes only the images key. An element without it still adds
                        // an Image with images unset.
                        if (jsonCollect.has("images")) {
                            link.images = jsonCollect.getString("images");
                            LogUtil.debug("P LENGHT :::::::::images:::::::::: " + link.images);
                        }
                        images.add(link);
                    }

                    main.imagelist = images;
                }

                main.imagelist = images;
            }
            if (jsonObject.has("videolist")) {
                // Video entries are read with getString(j) rather than getJSONObject, so each
                // array element is taken as a plain string.
                ArrayList<String> images = new ArrayList<>();
                JSONArray jsonArraySub = jsonObject.getJSONArray("videolist");
                LogUtil.debug("P LENGHT ::::::::::::::::::: " + jsonArraySub.length());
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        images.add(jsonArraySub.getString(j));
                    }
                }
                // Assigned even for an empty array, the same as imagelist.
                main.videolist = images;
            }

            // The page fields are read after both lists. A failure inside either list therefore
            // leaves title, description, tags and url unset.
            if (jsonObject.has("title")) {
                main.title = jsonObject.getString("title");
            }
            if (jsonObject.has("description")) {
                main.description = jsonObject.getString("description");
            }
            if (jsonObject.has("tags")) {
                main.tags = jsonObject.getString("tags");
            }
            if (jsonObject.has("url")) {
                main.url = jsonObject.getString("url");
            }


        } catch (Exception e) {
            LogUtil.debug("Exception " + e);
        }
        return main;
    }


    /**
     * Detail Link Data Post
     */

    public static LinkDetailBean getLinkDetail(String response) {
        // Parses a single-post response into a LinkDetailBean. The linkdata object becomes one
        // Link stored in likdata, and the advertise and relatedlinks arrays become lists.
        LinkDetailBean main = new LinkDetailBean();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                main.type = jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {

                main.notification = jsonObject.getString("notification");
            }
            // If linkdata is absent, likdata keeps its default. The Link is attached only after
            // every key in it has been read, so a failure inside linkdata leaves likdata unset and
            // also skips advertise and relatedlinks.
            if (jsonObject.has("linkdata")) {
                Link link = new Link();
                // linkdata must be a JSON object. An array or string in its place throws and
                // abandons everything after it.
                JSONObject jsonCollect = jsonObject.getJSONObject("linkdata");
                if (jsonCollect.has("lnkid")) {
                    link.lnkid = jsonCollect.getString("lnkid");
                }
                if (jsonCollect.has("title")) {
                    link.title = jsonCollect.getString("title");
                }
                if (jsonCollect.has("url")) {
                    link.url = jsonCollect.getString("url");
                }
                if (jsonCollect.has("image")) {
                    link.image = jsonCollect.getString("image");
                }
                if (jsonCollect.has("category")) {

                    link.category = jsonCollect.getString("category");
                }
                if (jsonCollect.has("description")) {
                    link.description = jsonCollect.getString("description");
                }
                if (jsonCollect.has("tags")) {
                    link.tags = jsonCollect.getString("tags");
                }
                if (jsonCollect.has("add_date")) {
                    link.add_date = jsonCollect.getString("add_date");
                }
                if (jsonCollect.has("votes")) {
                    link.votes = jsonCollect.getString("votes");
                }
                if (jsonCollect.has("sysip")) {

                    link.sysip = jsonCollect.getString("sysip");
                }
                if (jsonCollect.has("sticky")) {
                    link.sticky = jsonCollect.getString("sticky");
                }
                if (jsonCollect.has("lnk_status")) {
                    link.lnk_status = jsonCollect.getString("lnk_status");
                }
                if (jsonCollect.has("code")) {
                    link.code = jsonCollect.getString("code");
                }
                if (jsonCollect.has("showhome")) {

                    link.showhome = jsonCollect.getString("showhome");
                }
                if (jsonCollect.has("views")) {
                    link.views = jsonCollect.getString("views");
                }
                // A missing userid becomes "0" and a missing username becomes "admin". Unlike most
                // fields here, these two are always set once linkdata is present.
                if (jsonCollect.has("userid")) {
                    link.userid = jsonCollect.getString("userid");
                } else {
                    link.userid = "0";
                }
                if (jsonCollect.has("username")) {
                    link.username = jsonCollect.getString("username");
                } else {
                    link.username = "admin";
                }
                if (jsonCollect.has("emailid")) {
                    link.emailid = jsonCollect.getString("emailid");
                }
                if (jsonCollect.has("userimage")) {
                    link.userimage = jsonCollect.getString("userimage");
                }
                if (jsonCollect.has("thumb")) {
                    link.thumb = jsonCollect.getString("thumb");
                }
                if (jsonCollect.has("is_rss")) {
                    link.is_rss = jsonCollect.getString("is_rss");
                }

                if (jsonCollect.has("is_delete")) {
                    link.is_delete = jsonCollect.getString("is_delete");
                }


                // is_like and is_follow fall back to "0" when absent, so once linkdata exists both
                // always hold a string.
                if (jsonCollect.has("is_like")) {
                    link.is_like = jsonCollect.getString("is_like");
                } else {
                    link.is_like = "0";
                }

                if (jsonCollect.has("is_follow")) {
                    link.is_follow = jsonCollect.getString("is_follow");
                } else {
                    link.is_follow = "0";
                }
                if (jsonCollect.has("is_paypal_payment")) {
                    link.is_paypal_payment = jsonCollect.getString("is_paypal_payment");
                }

                if (jsonCollect.has("post_like")) {
                    link.post_like = jsonCollect.getString("post_like");
                }

                if (jsonCollect.has("video_url")) {
                    link.video_url = jsonCollect.getString("video_url");
                }
                // Category columns arrive flattened into the post object and are copied into the
                // same Link rather than a separate Category.
                if (jsonCollect.has("category_id")) {
                    link.category_id = jsonCollect.getString("category_id");

                }
                if (jsonCollect.has("CategoryName")) {
                    link.CategoryName = jsonCollect.getString("CategoryName");
                }
                if (jsonCollect.has("CategoryDescription")) {

                    link.CategoryDescription = jsonCollect.getString("CategoryDescription");
                }
                if (jsonCollect.has("Status")) {
                    link.Status = jsonCollect.getString("Status");
                }
                if (jsonCollect.has("Priority")) {
                    link.Priority = jsonCollect.getString("Priority");
                }
                if (jsonCollect.has("parent_id")) {
                    link.parent_id = jsonCollect.getString("parent_id");
                }
                main.likdata = link;
            }

            // When advertise is present, main.advertise is set to the list whether it is empty or
            // not. When the key is absent, it keeps its default.
            if (jsonObject.has("advertise")) {
                ArrayList<Adverties> adverties = new ArrayList<>();
                JSONArray jsonArraySub = jsonObject.getJSONArray("advertise");
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        Adverties adverties1 = new Adverties();
                        // A non-object element throws here, and main.advertise and relatedposts
                        // are then left unset for this response.
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("id")) {

                            adverties1.id = jsonCollect.getString("id");
                        }
                        if (jsonCollect.has("compny")) {
                            adverties1.compny = jsonCollect.getString("compny");
                        }
                        if (jsonCollect.has("url")) {
                            adverties1.url = jsonCollect.getString("url");
                        }

                        if (jsonCollect.has("image_url")) {
                            adverties1.image_url = jsonCollect.getString("image_url");
                        }
                        if (jsonCollect.has("position")) {
                            adverties1.position = jsonCollect.getString("position");
                        }

                        if (jsonCollect.has("adtype")) {
                            adverties1.adtype = jsonCollect.getString("adtype");
                        }


                        if (jsonCollect.has("adscript")) {
                            adverties1.adscript = jsonCollect.getString("adscript");
                        }


                        // Each advertisement is appended whether or not any of its keys matched.
                        adverties.add(adverties1);
                    }
                    main.advertise = adverties;
                }
                main.advertise = adverties;
            }

            // Follows the same pattern as advertise: relatedposts is set to the list, possibly
            // empty, whenever the key exists.
            if (jsonObject.has("relatedlinks")) {
                ArrayList<RelatedLinks> relatedLinkses = new ArrayList<>();
                JSONArray jsonArraySub = jsonObject.getJSONArray("relatedlinks");
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        RelatedLinks rel = new RelatedLinks();
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("lnkid")) {

                            rel.lnkid = jsonCollect.getString("lnkid");
                        }
                        if (jsonCollect.has("title")) {

                            rel.title = jsonCollect.getString("title");
                        }
                        if (jsonCollect.has("date")) {
                            rel.date = jsonCollect.getString("date");
                        }
                        if (jsonCollect.has("image")) {
                            rel.image = jsonCollect.getString("image");
                        }
                        // One RelatedLinks per element. Only lnkid, title, date and image are
                        // read, and any other keys in the element are ignored.
                        relatedLinkses.add(rel);
                    }
                    main.relatedposts = relatedLinkses;
                }
                main.relatedposts = relatedLinkses;
            }

            if (jsonObject.has("randomuserdata")) {

                JSONArray jsonArraySub = jsonObject.getJSONArray("randomuserdata");

                LogUtil.debug("P LENGHT ::::::::::::::::::: " + jsonArraySub.length());
            }

        } catch (Exception e) {
            // Exceptions from every section end here. For example, a failure in relatedlinks still
            // returns the likdata and advertise that were already attached.
            LogUtil.debug("Exception " + e);
        }
        return main;
    }


    /**
     * Get The User DETail from Server
     */
    public static User getUser(String response) {
        // Reads a user profile from the content object. The server keys userid and emailid are
        // stored in user_id and email.
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                user.type = jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {

                user.notification = jsonObject.getString("notification");
            }
            // If content is absent, the User carries only type and notification.
            if (jsonObject.has("content")) {

                // Here content must be a single object, not an array as in the list parsers. An
                // array makes getJSONObject throw.
                JSONObject jsonCollectCon = jsonObject.getJSONObject("content");
                if (jsonCollectCon.has("userid")) {

                    user.user_id = jsonCollectCon.getString("userid");

                }
                if (jsonCollectCon.has("username")) {
                    user.username = jsonCollectCon.getString("username");
                }
                if (jsonCollectCon.has("emailid")) {

                    user.email = jsonCollectCon.getString("emailid");
                }

                if (jsonCollectCon.has("contact_no")) {
                    user.contact_no = jsonCollectCon.getString("contact_no");
                }

                if (jsonCollectCon.has("about")) {
                    user.about = jsonCollectCon.getString("about");
                }

                if (jsonCollectCon.has("imageurl")) {
                    user.imageurl = jsonCollectCon.getString("imageurl");
                }
                if (jsonCollectCon.has("website")) {
                    user.website = jsonCollectCon.getString("website");
                }
                if (jsonCollectCon.has("show_email")) {
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case.
                    // "1", "yes" or "true " with a trailing space all give false.
                    user.show_email = Boolean.parseBoolean(jsonCollectCon.getString("show_email"));
                }


            }

        } catch (Exception e) {
            // Logged and swallowed, and the partly filled User is returned.
            LogUtil.debug("Exception get Coolectoin ::" + e.toString());
        }
        return user;
    }


    /**
     * Category list
     */


    public static List<Category> getCategory(String response) throws JSONException {
        // Unlike the other parsers this one has no try block. A null response throws
        // NullPointerException, and malformed JSON or a non-object element throws JSONException to
        // the caller, so no partial list comes back.
        ArrayList<Category> listReturn = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(response.toString());
        Category link1 = new Category();
        if (jsonObject.has("type")) {
            link1.type = jsonObject.getString("type");
        }
        // A missing or empty content array returns an empty list, not null.
        if (jsonObject.has("content")) {
            JSONArray jsonArraySub = jsonObject.getJSONArray("content");
            if (jsonArraySub.length() > 0) {
                for (int j = 0; j < jsonArraySub.length(); j++) {
                    Category link = new Category();
                    JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                    if (jsonCollect.has("category_id")) {
                        link.category_id = jsonCollect.getString("category_id");
                    }
                    if (jsonCollect.has("CategoryName")) {

                        // CategoryName and CategoryDescription go into the lower-camel fields
                        // categoryName and categoryDescription. Status, Priority and parent_id
                        // keep their JSON spelling.
                        link.categoryName = jsonCollect.getString("CategoryName");
                    }
                    if (jsonCollect.has("CategoryDescription")) {

                        link.categoryDescription = jsonCollect.getString("CategoryDescription");
                    }
                    if (jsonCollect.has("Status")) {
                        link.Status = jsonCollect.getString("Status");
                    }
                    if (jsonCollect.has("Priority")) {
                        link.Priority = jsonCollect.getString("Priority");
                    }
                    if (jsonCollect.has("parent_id")) {
                        link.parent_id = jsonCollect.getString("parent_id");
                    }
                    // One Category is added per element, even when none of its keys matched.
                    listReturn.add(link);
                }
            }


        }
        return listReturn;
    }


    /**
     * Popular Categorie list with their tag lists
     */

    public static PopularListBean getPopularList(String response) {
        // Parses categories, each with an optional list of PopList tag entries, into
        // PopularListBean.categorylists. The envelope's notification is not read here.
        PopularListBean listBean = new PopularListBean();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                listBean.type = jsonObject.getString("type");
            }

            if (jsonObject.has("content")) {
                ArrayList<categorylist> listReturn = new ArrayList<>();
                JSONArray jsonArraySub = jsonObject.getJSONArray("content");
                // An empty content array leaves categorylists at its default. Because the list is
                // attached only after the loop, any failure in a category or its tags also leaves
                // it unassigned.
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        categorylist link = new categorylist();
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("category_id")) {
                            link.category_id = jsonCollect.getString("category_id");
                        }
                        if (jsonCollect.has("CategoryName")) {

                            link.CategoryName = jsonCollect.getString("CategoryName");
                        }
                        if (jsonCollect.has("CategoryDescription")) {

                            link.CategoryDescription = jsonCollect.getString("CategoryDescription");
                        }
                        if (jsonCollect.has("Status")) {
                            link.Status = jsonCollect.getString("Status");
                        }

                        if (jsonCollect.has("Priority")) {
                            link.Priority = jsonCollect.getString("Priority");
                        }

                        if (jsonCollect.has("parent_id")) {
                            link.parent_id = jsonCollect.getString("parent_id");
                        }
                        // Unlike group links in getLinkGroupList, a category's list is attached
                        // only when the array has entries. An empty list array therefore leaves
                        // link.list at its default, exactly as if the key were missing.
                        if (jsonCollect.has("list")) {
                            ArrayList<PopList> listPop = new ArrayList<>();
                            JSONArray jsonArray = jsonCollect.getJSONArray("list");
                            if (jsonArray.length() > 0) {
                                for (int t2 = 0; t2 < jsonArray.length(); t2++) {
                                    PopList popList = new PopList();
                                    JSONObject jsonCollectPop = jsonArray.getJSONObject(t2);
                                    if (jsonCollectPop.has("id")) {

                                        popList.id = jsonCollectPop.getString("id");
                                    }

                                    if (jsonCollectPop.has("tags")) {
                                        popList.tags = jsonCollectPop.getString("tags");
                                    }
                                    if (jsonCollectPop.has("cat_id")) {
                                        popList.cat_id = jsonCollectPop.getString("cat_id");
                                    }

                                    // Each PopList keeps the cat_id it was sent with. The value is
                                    // not compared with the enclosing category_id.
                                    listPop.add(popList);

                                }
                                link.list = listPop;
                            }
                        }

                        listReturn.add(link);
                    }
                    listBean.categorylists = listReturn;
                }
            }
        } catch (Exception e) {
            // Logged and swallowed, and the bean is returned with type set and categorylists
            // possibly unassigned.
            LogUtil.debug("Excaption ::::::::::: Popular List Exacaption " + e);
        }

        return listBean;
    }

    /**
     * Link List in list Object
     */
    public static LinkMain getLinkList(String response) {
        // Parses a feed of posts into LinkMain.linkList, one Link per content element. The field
        // mapping matches linkdata in getLinkDetail, with width and height added and without
        // is_follow.
        LinkMain linkMain = new LinkMain();
        ArrayList<Link> listReturn = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("type")) {
                linkMain.type = jsonObject.getString("type");
            }
            if (jsonObject.has("notification")) {

                linkMain.notification = jsonObject.getString("notification");
            }
            if (jsonObject.has("content")) {
                JSONArray jsonArraySub = jsonObject.getJSONArray("content");
                // Empty content leaves linkList at its default. Because linkList is assigned only
                // after the loop, one bad element drops the whole feed while type and notification
                // stay set.
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        Link link = new Link();
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("lnkid")) {
                            link.lnkid = jsonCollect.getString("lnkid");
                        }
                        if (jsonCollect.has("title")) {
                            link.title = jsonCollect.getString("title");
                        }
                        if (jsonCollect.has("url")) {
                            link.url = jsonCollect.getString("url");
                        }
                        if (jsonCollect.has("image")) {
                            link.image = jsonCollect.getString("image");
                        }
                        if (jsonCollect.has("category")) {

                            link.category = jsonCollect.getString("category");
                        }
                        if (jsonCollect.has("description")) {
                            link.description = jsonCollect.getString("description");
                        }
                        if (jsonCollect.has("tags")) {
                            link.tags = jsonCollect.getString("tags");
                        }
                        if (jsonCollect.has("add_date")) {
                            link.add_date = jsonCollect.getString("add_date");
                        }
                        if (jsonCollect.has("votes")) {
                            link.votes = jsonCollect.getString("votes");
                        }
                        if (jsonCollect.has("sysip")) {

                            link.sysip = jsonCollect.getString("sysip");
                        }
                        if (jsonCollect.has("sticky")) {
                            link.sticky = jsonCollect.getString("sticky");
                        }
                        if (jsonCollect.has("lnk_status")) {
                            link.lnk_status = jsonCollect.getString("lnk_status");
                        }
                        if (jsonCollect.has("code")) {
                            link.code = jsonCollect.getString("code");
                        }
                        if (jsonCollect.has("showhome")) {

                            link.showhome = jsonCollect.getString("showhome");
                        }
                        if (jsonCollect.has("views")) {
                            link.views = jsonCollect.getString("views");
                        }
                        // There is no fallback here: a missing userid or username leaves the field
                        // unset, whereas getLinkDetail supplies "0" and "admin".
                        if (jsonCollect.has("userid")) {
                            link.userid = jsonCollect.getString("userid");
                        }
                        if (jsonCollect.has("username")) {
                            link.username = jsonCollect.getString("username");
                        }
                        if (jsonCollect.has("emailid")) {
                            link.emailid = jsonCollect.getString("emailid");
                        }
                        if (jsonCollect.has("userimage")) {
                            link.userimage = jsonCollect.getString("userimage");
                        }
                        if (jsonCollect.has("thumb")) {
                            link.thumb = jsonCollect.getString("thumb");
                        }
                        if (jsonCollect.has("is_rss")) {
                            link.is_rss = jsonCollect.getString("is_rss");
                        }

                        if (jsonCollect.has("is_delete")) {
                            link.is_delete = jsonCollect.getString("is_delete");
                        }


                        // is_like is the only field in this loop given a default, "0", when
                        // absent.
                        if (jsonCollect.has("is_like")) {
                            link.is_like = jsonCollect.getString("is_like");
                        } else {
                            link.is_like = "0";
                        }
                        if (jsonCollect.has("is_paypal_payment")) {
                            link.is_paypal_payment = jsonCollect.getString("is_paypal_payment");
                        }


                        if (jsonCollect.has("post_like")) {
                            link.post_like = jsonCollect.getString("post_like");
                        }


                        if (jsonCollect.has("video_url")) {
                            link.video_url = jsonCollect.getString("video_url");
                        }


                        if (jsonCollect.has("category_id")) {
                            link.category_id = jsonCollect.getString("category_id");

                        }
                        if (jsonCollect.has("CategoryName")) {
                            link.CategoryName = jsonCollect.getString("CategoryName");
                        }
                        if (jsonCollect.has("CategoryDescription")) {

                            link.CategoryDescription = jsonCollect.getString("CategoryDescription");
                        }
                        if (jsonCollect.has("Status")) {
                            link.Status = jsonCollect.getString("Status");
                        }
                        if (jsonCollect.has("Priority")) {
                            link.Priority = jsonCollect.getString("Priority");
                        }
                        if (jsonCollect.has("parent_id")) {
                            link.parent_id = jsonCollect.getString("parent_id");
                        }

                        // width and height are kept as strings. For example, "640" and "480" stay
                        // text, so any arithmetic needs the caller to parse them.
                        if (jsonCollect.has("width")) {
                            link.width = jsonCollect.getString("width");
                        }

                        if (jsonCollect.has("height")) {
                            link.height = jsonCollect.getString("height");
                        }


                        listReturn.add(link);
                    }
                    linkMain.linkList = listReturn;
                }
            }
        } catch (Exception e) {
            // Logged and swallowed, and linkMain is returned with whatever envelope fields were
            // read.
            LogUtil.debug("Link List Parse Exaption " + e);
        }
        return linkMain;
    }


    /**
     * Follower list of a user
     */


    public static List<Follower> getFollowerList(String response) {
        // Reads the followers array rather than content, and returns the list directly with no
        // envelope fields.
        ArrayList<Follower> listReturn = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("followers")) {
                JSONArray jsonArraySub = jsonObject.getJSONArray("followers");
                // A missing or empty followers array returns an empty list, not null.
                if (jsonArraySub.length() > 0) {
                    for (int j = 0; j < jsonArraySub.length(); j++) {
                        Follower link = new Follower();
                        // A non-object element throws here and ends the loop, but followers
                        // already appended stay in the returned list.
                        JSONObject jsonCollect = jsonArraySub.getJSONObject(j);
                        if (jsonCollect.has("id")) {
                            link.id = jsonCollect.getString("id");
                        }
                        if (jsonCollect.has("userid")) {
                            link.userid = jsonCollect.getString("userid");
                        }
                        if (jsonCollect.has("followid")) {

                            link.followid = jsonCollect.getString("followid");
                        }
                        if (jsonCollect.has("username")) {

                            link.username = jsonCollect.getString("username");
                        }
                        if (jsonCollect.has("emailid")) {
                            link.emailid = jsonCollect.getString("emailid");
                        }
                        if (jsonCollect.has("about")) {
                            link.about = jsonCollect.getString("about");
                        }

                        if (jsonCollect.has("imageurl")) {
                            link.imageurl = jsonCollect.getString("imageurl");
                        }
                        if (jsonCollect.has("website")) {
                            link.website = jsonCollect.getString("website");
                        }
                        // show_email stays a string here, whereas getUser converts it to a
                        // boolean. For example, "true" is stored as the text "true".
                        if (jsonCollect.has("show_email")) {
                            link.show_email = jsonCollect.getString("show_email");
                        }

                        listReturn.add(link);
                    }
                }
            }
        } catch (Exception e) {
            // Followers parsed before the failure remain in the returned list. A bad fifth
            // element, for instance, leaves four.
            LogUtil.debug("Link List Parse Exaption " + e);
        }
        return listReturn;
    }


}
