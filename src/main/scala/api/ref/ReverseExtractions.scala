/*
 * Pairs each action of the Extractions controller with a description of its route, one method per
 * route. Each method calls the matching controller method with its own arguments and wraps the
 * resulting handler in a HandlerRef together with a HandlerDef. The HandlerDef records the
 * controller and method names, the argument classes in call order, the HTTP verb, a comment string
 * and the path pattern appended to Routes.prefix. No state is kept between calls, so the methods
 * can be called in any order.
 */
import models.UUID
import play.api.{ DefaultGlobal, Play }
import play.core.Router.HandlerDef
import api.Extractions

package api.ref {

  // Handler references for the api.Extractions routes; each resolves the controller through the running application's global settings
  class ReverseExtractions {

    /**
     * When no application is running, Play.maybeApplication is None and DefaultGlobal supplies the
     * controller instead. This POST shares the path api/extractors with the GET in listExtractors,
     * so only the verb tells them apart.
     */
    def addExtractorInfo(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).addExtractorInfo(), HandlerDef(this, "api.Extractions", "addExtractorInfo", Seq(), "POST", """""", Routes.prefix + """api/extractors""")
    )
  
    /**
     * Methods without parameters pass an empty Seq as the argument classes, matching the empty
     * argument list of the controller call.
     */
    def getExtractorServersIP(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getExtractorServersIP(), HandlerDef(this, "api.Extractions", "getExtractorServersIP", Seq(), "GET", """""", Routes.prefix + """api/extractions/servers_ips""")
    )
  
    def getDTSRequests(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getDTSRequests(), HandlerDef(this, "api.Extractions", "getDTSRequests", Seq(), "GET", """""", Routes.prefix + """api/extractions/requests""")
    )
  
    def multipleUploadByURL(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).multipleUploadByURL(), HandlerDef(this, "api.Extractions", "multipleUploadByURL", Seq(), "POST", """""", Routes.prefix + """api/extractions/multiple_uploadby_url""")
    )
  
    /**
     * The segment $id<[^/]+> is a dynamic part matching one or more characters other than a slash.
     * If the prefix is "/", a request to /api/extractions/abc/metadata would supply abc for id.
     */
    def fetch(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).fetch(id), HandlerDef(this, "api.Extractions", "fetch", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/metadata""")
    )
  
    /**
     * The Seq of classes must list String and then Boolean, in the same order as the arguments
     * passed to uploadExtract. In Scala, classOf[Boolean] is the primitive boolean class.
     */
    def uploadExtract(showPreviews:String, extract:Boolean): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).uploadExtract(showPreviews, extract), HandlerDef(this, "api.Extractions", "uploadExtract", Seq(classOf[String], classOf[Boolean]), "POST", """""", Routes.prefix + """api/extractions/upload_file""")
    )
  
    /**
     * A name containing a slash cannot match this pattern, because the dynamic segment stops at
     * the first slash.
     */
    def getExtractorInfo(name:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getExtractorInfo(name), HandlerDef(this, "api.Extractions", "getExtractorInfo", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/extractors/$name<[^/]+>""")
    )
  
    /**
     * The file identifier sits in the path before /extractions. The dataset route in
     * submitDatasetToExtractor follows the same pattern under api/datasets.
     */
    def submitFileToExtractor(file_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).submitFileToExtractor(file_id), HandlerDef(this, "api.Extractions", "submitFileToExtractor", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/files/$file_id<[^/]+>/extractions""")
    )
  
    /**
     * This route ends in /status, and checkExtractionsStatuses ends in /statuses. The two differ
     * only by that final word, so their paths are easy to confuse.
     */
    def checkExtractorsStatus(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).checkExtractorsStatus(id), HandlerDef(this, "api.Extractions", "checkExtractorsStatus", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/status""")
    )
  
    def submitDatasetToExtractor(ds_id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).submitDatasetToExtractor(ds_id), HandlerDef(this, "api.Extractions", "submitDatasetToExtractor", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/extractions""")
    )
  
    def getExtractorInputTypes(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getExtractorInputTypes(), HandlerDef(this, "api.Extractions", "getExtractorInputTypes", Seq(), "GET", """""", Routes.prefix + """api/extractions/supported_input_types""")
    )
  
    /**
     * The comment string here is a banner heading taken from the routes definition. It is kept as
     * the HandlerDef's comment and does not change the path or the verb.
     */
    def listExtractors(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).listExtractors(), HandlerDef(this, "api.Extractions", "listExtractors", Seq(), "GET", " ----------------------------------------------------------------------\n EXTRACTORS ENDPOINTS\n ----------------------------------------------------------------------", Routes.prefix + """api/extractors""")
    )
  
    /**
     * Unlike most routes here, this one carries a short descriptive comment string instead of an
     * empty one.
     */
    def getExtractorDetails(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getExtractorDetails(), HandlerDef(this, "api.Extractions", "getExtractorDetails", Seq(), "GET", """API for temporary fix for BD-289""", Routes.prefix + """api/extractions/extractors_details""")
    )
  
    /**
     * Only the extract flag is passed, so the argument classes hold a single Boolean.
     */
    def uploadByURL(extract:Boolean): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).uploadByURL(extract), HandlerDef(this, "api.Extractions", "uploadByURL", Seq(classOf[Boolean]), "POST", """""", Routes.prefix + """api/extractions/upload_url""")
    )
  
    def checkExtractionsStatuses(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).checkExtractionsStatuses(id), HandlerDef(this, "api.Extractions", "checkExtractionsStatuses", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/extractions/$id<[^/]+>/statuses""")
    )
  
    def getExtractorNames(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(DefaultGlobal).getControllerInstance(classOf[Extractions]).getExtractorNames(), HandlerDef(this, "api.Extractions", "getExtractorNames", Seq(), "GET", """""", Routes.prefix + """api/extractions/extractors_names""")
    )
  
  }

}
