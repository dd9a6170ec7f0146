/*
 * Routes requests to the API controllers using the verb and path in each reverse reference's
 * handler definition, which it reads by reflection. setPrefix builds the table once with
 * placeholder arguments. routes then tries the path regexes in order and, on the first match,
 * rebuilds the references with the captured segments and query string, using the one at the
 * matched index.
 */
import api.ref._
import models.UUID
import play.api.mvc.{ Handler, HandlerRef, RequestHeader }
import play.core.Router.HandlerDef
import scala.util.Try

// Each verb and path that a reference's HandlerDef states answers with that reference's handler
object Routes extends play.core.Router.Routes {

  private var root = "/"
  /**
   * Empty until setPrefix runs, so routes matches nothing before that.
   */
  private var definitions = Seq[(HandlerDef, scala.util.matching.Regex)]()
  def setPrefix(prefix: String) {
    root = prefix
    // The placeholders let every Try succeed: each segment reads id and each query key reads true.
    // getOrElse skips the default value, though, so tags gets Nil.
    definitions = references(Seq("id"), Map().withDefaultValue(Seq("true"))).map { ref =>
      val d = handlerDef.get(ref.get).asInstanceOf[HandlerDef]
      (d, d.path.replaceAll("""\$\w+<([^>]+)>""", "($1)").r)
    }
  }
  def prefix = root

  private val (e, s, t, i, ev) = (new ReverseExtractions, new ReverseSelected, new ReverseThumbnails, new ReverseIndexes, new ReverseEvents)

  private val handlerDef = classOf[HandlerRef[_]].getDeclaredField("handlerDef")
  handlerDef.setAccessible(true)

  /**
   * A route's index is its position in this sequence, so definitions and routes depend on this
   * order.
   */
  private def references(p: Seq[String], q: Map[String, Seq[String]]) = Seq(
    Try(e.addExtractorInfo()),
    Try(e.listExtractors()),
    Try(e.getExtractorInfo(p(0))),
    Try(e.getExtractorServersIP()),
    Try(e.getExtractorNames()),
    Try(e.getExtractorDetails()),
    Try(e.getExtractorInputTypes()),
    Try(e.getDTSRequests()),
    Try(e.uploadExtract(q("showPreviews").head, q("extract").head.toBoolean)),
    Try(e.uploadByURL(q("extract").head.toBoolean)),
    Try(e.multipleUploadByURL()),
    Try(e.fetch(UUID(p(0)))),
    Try(e.checkExtractorsStatus(UUID(p(0)))),
    Try(e.checkExtractionsStatuses(UUID(p(0)))),
    Try(e.submitFileToExtractor(UUID(p(0)))),
    Try(e.submitDatasetToExtractor(UUID(p(0)))),
    Try(s.add()),
    Try(s.get()),
    Try(s.remove()),
    Try(s.clearAll()),
    Try(s.downloadAll()),
    Try(s.deleteAll()),
    Try(s.tagAll(q.getOrElse("tags", Nil).toList)),
    Try(t.uploadThumbnail()),
    Try(t.list()),
    Try(t.removeThumbnail(UUID(p(0)))),
    Try(i.index()),
    Try(i.features()),
    Try(ev.sendExceptionEmail()))

  def documentation = definitions.map { case (d, _) => (d.verb, d.path, d.controller + "." + d.method) }

  def routes = Function.unlift { request: RequestHeader =>
    definitions.zipWithIndex.view.flatMap { case ((d, path), index) =>
      // Regex unapplySeq matches only the whole path. Building every reference here does no harm,
      // because entries that read an absent segment fail inside their own Try. Only a failure of
      // the matched entry, such as extract=maybe, answers 400.
      path.unapplySeq(request.path).filter(_ => d.verb == request.method)
        .map(segments => references(segments, request.queryString)(index).toOption.fold[Handler](badRequest("Missing or malformed query parameter"))(_.handler))
    }.headOption
  }

}
