/*
 * Builds category models from the configured search result types, either as empty categories or
 * filled from a server response. The result types are read once at construction, and every
 * producer follows them, so categories appear in their order and only for those types. A full
 * response is parsed type by type at each type's data location, while a paginated shelf response
 * fills one category. A member list whose pagination has a next link gets a trailing placeholder.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.SearchModel
import com.privoza.delta.configuration.models.SearchResultItemType
import com.privoza.delta.modeladaptation.search.convert.SearchResponseDeserializer
import com.privoza.delta.modeladaptation.search.parse.SearchResponseParser
import com.privoza.delta.modeladaptation.search.validate.SearchResponseValidator
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse
import com.privoza.delta.network.model.search.SearchResponse
import com.privoza.delta.network.model.shared.PaginationView
import com.google.gson.Gson

class SearchCategoriesModelFactory(val searchModel: SearchModel,
                                   private val stringProvider: StringProvider,
                                   gson: Gson) {
    /**
     * The parser combines a validator with a Gson-backed deserializer and is used only by the
     * full-response path.
     */
    private val searchResponseParser = SearchResponseParser(SearchResponseValidator(),SearchResponseDeserializer(gson))

    private val resultTypes : List<SearchResultItemType> = searchModel.getValidSearchResultTypes()

    /**
     * Returns the input list itself unless the list is non-empty and the pagination is non-null,
     * not EMPTY, and has a non-empty next link. In that case it returns a new list with the
     * placeholder appended, so three members become four with the placeholder last.
     */
    private fun getMemberListWithPaginationMetadata(searchItemList: List<Member>, pagination: PaginationView?): List<Member>{
        var memberListWithPaginationMetadata = searchItemList
        if(searchItemList.isNotEmpty() && pagination != null && pagination != PaginationView.EMPTY){
            if(!pagination.next.isNullOrEmpty()) {
                // A trailing placeholder marks that more pages can be loaded
                memberListWithPaginationMetadata = ArrayList<Member>()
                (memberListWithPaginationMetadata as ArrayList<Member>).addAll(searchItemList)
                (memberListWithPaginationMetadata as ArrayList<Member>).add(Member.PAGINATION_PLACEHOLDER)
            }
        }
        return memberListWithPaginationMetadata
    }

    /**
     * An empty member list gives a category with no items and EMPTY pagination. Otherwise the
     * response's pagination, which may be null, is kept beside the list that may carry the
     * placeholder.
     */
    private fun getSearchCategoryModel(searchResultItemType : SearchResultItemType, searchResponse: PaginatedShelfSearchResponse): SearchCategoryModel{
        val searchItemType = SearchItemType.from(searchResultItemType.type)
        val categoryTitle = stringProvider.getString(searchResultItemType.heading, searchResultItemType.type)

        if(searchResponse.members.isEmpty()){
            return SearchCategoryModel(searchItemType, searchResultItemType.type, categoryTitle, emptyList(), PaginationView.EMPTY)
        } else{
            val searchItemList = getMemberListWithPaginationMetadata(searchResponse.members, searchResponse.paginationInfo)
            return SearchCategoryModel(searchItemType, searchResultItemType.type, categoryTitle, searchItemList, searchResponse.paginationInfo)
        }
    }

    /**
     * Creates one titled category per result type with no items or pagination, under a null ref
     * type.
     */
    fun produceInitialCategoriesModel(): SearchCategoriesModel{
        val categoriesList = mutableListOf<SearchCategoryModel>()

        resultTypes.forEach{
            val searchItemType = SearchItemType.from(it.type)
            val searchItemName = it.type
            val categoryTitle = stringProvider.getString(it.heading, searchItemName)
            categoriesList.add(SearchCategoryModel(searchItemType, searchItemName, categoryTitle))
        }

        return SearchCategoriesModel(null, categoriesList)
    }

    /**
     * With no result types, only the ref type is kept. Otherwise types whose data is missing or
     * empty are skipped, so there can be fewer categories than result types.
     */
    fun produceSearchCategoriesModel(searchResponse: SearchResponse): SearchCategoriesModel{
       if(resultTypes.isEmpty()){
           return SearchCategoriesModel(searchResponse.refType)
       } else {
           val categoriesList = mutableListOf<SearchCategoryModel>()

           resultTypes.forEach {
               val searchCategoryModel = getSearchCategoryModel(it, searchResponse)
               if(searchCategoryModel != null){
                   categoriesList.add(searchCategoryModel)
               }
           }

           return SearchCategoriesModel(searchResponse.refType, categoriesList)
       }
    }

    fun produceSearchCategoryModel(searchResponse: PaginatedShelfSearchResponse, searchItemType: SearchItemType): SearchCategoryModel{
        if(resultTypes.isEmpty()){
            return SearchCategoryModel(searchItemType)
        }

        // The first result type whose type string equals the item type's identifier wins. If none
        // matches, the category carries only the item type.
        val searchResultItemType = resultTypes.firstOrNull { it.type == searchItemType.identifier } ?: return SearchCategoryModel(searchItemType)

        return getSearchCategoryModel(searchResultItemType, searchResponse)
    }

    private fun getSearchCategoryModel(searchResultItemType : SearchResultItemType, searchResponse: SearchResponse): SearchCategoryModel?{
        // A null result means the response has nothing at this type's data location, so the type
        // produces no category.
        val jsonObject = searchResponseParser.getJsonObjectAtLocation(searchResultItemType.dataLocation, searchResponse.types)

        if (jsonObject != null) {
            val searchItemList = searchResponseParser.getSearchContents(jsonObject)

            if (searchItemList.isEmpty()) {
               return null
            } else {
                val pagination = searchResponseParser.getPaginationInfo(jsonObject)
                val searchItemListWithPaginationMetadata = getMemberListWithPaginationMetadata(searchItemList, pagination)
                val searchItemType = SearchItemType.from(searchResultItemType.type)
                val categoryTitle = stringProvider.getString(searchResultItemType.heading, searchResultItemType.type)
                return SearchCategoryModel(searchItemType, searchResultItemType.type, categoryTitle, searchItemListWithPaginationMetadata, pagination)
            }
        }
        return null
    }
}
