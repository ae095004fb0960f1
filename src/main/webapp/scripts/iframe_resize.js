// Sizes the portlet's iframe to the height of the console page it shows, and hides the loading div.
function adjustIFrameSize(iframeId, divId) {
    var frame = document.getElementById(iframeId);
    if (frame && frame.contentWindow && frame.contentWindow.document.body) {
        frame.style.height = frame.contentWindow.document.body.scrollHeight + "px";
    }
    var div = document.getElementById(divId);
    if (div) {
        div.style.display = "none";
    }
}
