/*
 * Builds handler references for the three api.Thumbnails routes: delete by id, list, and upload.
 * Each method gets the controller from the running application's global settings, or from
 * DefaultGlobal, calls its action method, and pairs the result with the route's HandlerDef.
 */
import Routes.{prefix => _prefix}

package api.ref {

  class ReverseThumbnails {

    
    /**
     * The pattern $id<[^/]+> matches one path segment, and models.UUID is listed as the only
     * parameter type.
     */
    def removeThumbnail(id:models.UUID): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Thumbnails]).removeThumbnail(id), play.core.Router.HandlerDef(this, "api.Thumbnails", "removeThumbnail", Seq(classOf[models.UUID]), "DELETE", """""", _prefix + """api/thumbnails/$id<[^/]+>""")
      )
    }
    
    def list(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Thumbnails]).list(), play.core.Router.HandlerDef(this, "api.Thumbnails", "list", Seq(), "GET", """""", _prefix + """api/thumbnails""")
      )
    }
    
    /**
     * Unlike the other two routes, this one's comment field holds a banner text, and its path is
     * api/fileThumbnail.
     */
    def uploadThumbnail(): play.api.mvc.HandlerRef[_] = {
      new play.api.mvc.HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Thumbnails]).uploadThumbnail(), play.core.Router.HandlerDef(this, "api.Thumbnails", "uploadThumbnail", Seq(), "POST", """ ----------------------------------------------------------------------
 THUMBNAILS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/fileThumbnail""")
      )
    }
  
  }


}
