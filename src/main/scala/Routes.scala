import api.ref._
import models.UUID
import play.api.mvc.{ Handler, HandlerRef, RequestHeader }
import scala.util.Try

// The application's router: each verb and path of the references' HandlerDefs answers with that reference's handler
object Routes extends play.core.Router.Routes {

  private var root = "/"
  def setPrefix(prefix: String) { root = prefix }
  def prefix = root

  private val (e, s, t, i, ev) = (new ReverseExtractions, new ReverseSelected, new ReverseThumbnails, new ReverseIndexes, new ReverseEvents)

  // (verb, path with :param segments, the reference for the path's segments and the query string)
  private val table = Seq[(String, String, (Seq[String], Map[String, Seq[String]]) => HandlerRef[_])](
    ("POST", "api/extractors", (p, q) => e.addExtractorInfo()),
    ("GET", "api/extractors", (p, q) => e.listExtractors()),
    ("GET", "api/extractors/:name", (p, q) => e.getExtractorInfo(p(0))),
    ("GET", "api/extractions/servers_ips", (p, q) => e.getExtractorServersIP()),
    ("GET", "api/extractions/extractors_names", (p, q) => e.getExtractorNames()),
    ("GET", "api/extractions/extractors_details", (p, q) => e.getExtractorDetails()),
    ("GET", "api/extractions/supported_input_types", (p, q) => e.getExtractorInputTypes()),
    ("GET", "api/extractions/requests", (p, q) => e.getDTSRequests()),
    ("POST", "api/extractions/upload_file", (p, q) => e.uploadExtract(q("showPreviews").head, q("extract").head.toBoolean)),
    ("POST", "api/extractions/upload_url", (p, q) => e.uploadByURL(q("extract").head.toBoolean)),
    ("POST", "api/extractions/multiple_uploadby_url", (p, q) => e.multipleUploadByURL()),
    ("GET", "api/extractions/:id/metadata", (p, q) => e.fetch(UUID(p(0)))),
    ("GET", "api/extractions/:id/status", (p, q) => e.checkExtractorsStatus(UUID(p(0)))),
    ("GET", "api/extractions/:id/statuses", (p, q) => e.checkExtractionsStatuses(UUID(p(0)))),
    ("POST", "api/files/:file_id/extractions", (p, q) => e.submitFileToExtractor(UUID(p(0)))),
    ("POST", "api/datasets/:ds_id/extractions", (p, q) => e.submitDatasetToExtractor(UUID(p(0)))),
    ("POST", "api/selected", (p, q) => s.add()),
    ("GET", "api/selected", (p, q) => s.get()),
    ("POST", "api/selected/remove", (p, q) => s.remove()),
    ("POST", "api/selected/clear", (p, q) => s.clearAll()),
    ("GET", "api/selected/files", (p, q) => s.downloadAll()),
    ("DELETE", "api/selected/files", (p, q) => s.deleteAll()),
    ("POST", "api/selected/tag", (p, q) => s.tagAll(q.getOrElse("tags", Nil).toList)),
    ("POST", "api/fileThumbnail", (p, q) => t.uploadThumbnail()),
    ("GET", "api/thumbnails", (p, q) => t.list()),
    ("DELETE", "api/thumbnails/:id", (p, q) => t.removeThumbnail(UUID(p(0)))),
    ("POST", "api/indexes", (p, q) => i.index()),
    ("POST", "api/indexes/features", (p, q) => i.features()),
    ("POST", "sendEmail", (p, q) => ev.sendExceptionEmail()))

  def documentation = table.map { case (verb, path, ref) => (verb, prefix + path, ref(Seq("id"), Map().withDefaultValue(Seq("true"))).sym) }

  def routes = Function.unlift { request: RequestHeader =>
    table.view.flatMap { case (verb, path, ref) =>
      (prefix + path.replaceAll(":\\w+", "([^/]+)")).r.unapplySeq(request.path).filter(_ => verb == request.method)
        .map(segments => Try(ref(segments, request.queryString)).toOption.fold[Handler](badRequest("Missing or malformed query parameter"))(_.handler))
    }.headOption
  }

}
